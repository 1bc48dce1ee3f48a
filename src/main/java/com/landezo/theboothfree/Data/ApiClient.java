/*
 * Reads the service's JSON API. Each public fetch method passes a path to get, which builds a GET
 * on apiUrl + path. get adds headers and returns the whole body as UTF-8. The fetch methods then
 * parse that body into model objects, keeping the server's order. There is no caching. Each call
 * makes a new HTTP client and a new request and must run off the main thread.
 */
package com.landezo.theboothfree.Data;

import android.content.Context;
import android.util.Base64;

import com.landezo.theboothfree.Objects.AppConfig;
import com.landezo.theboothfree.Objects.Beat;
import com.landezo.theboothfree.Objects.Flow;
import com.landezo.theboothfree.Objects.FlowItem;
import com.landezo.theboothfree.Objects.Profile;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The service's JSON API under baseUrl + "/api"; each GET names the stored user in x-flow-meta-user.
 */
public final class ApiClient {

	/**
	 * Every path passed in starts with "/", for example "/beats/newest/0/20" becomes baseUrl +
	 * "/api/beats/newest/0/20".
	 */
	static final String apiUrl = AppConfig.baseUrl + "/api";

	public static String fetchString(String path, Context context) throws ClientProtocolException, IOException, JSONException {
		// The body must be one JSON value. If that value is not a string, the cast throws
		// ClassCastException.
		return (String) new JSONTokener(get(path, context, null, null)).nextValue();
	}

	public static ArrayList<FlowItem> fetchList(String path, Context context) throws ClientProtocolException, IOException, JSONException {
		// The body must be a JSON array of objects. A non-array body throws JSONException before
		// the list is built.
		JSONArray array = new JSONArray(get(path, context, null, null));
		ArrayList<FlowItem> list = new ArrayList<FlowItem>();
		for (int i = 0; i < array.length(); i++) list.add(new FlowItem(array.getJSONObject(i)));
		return list;
	}

	/**
	 * Same steps as fetchList, with Beat built from each element. An empty array gives an empty
	 * list, not null.
	 */
	public static ArrayList<Beat> getBeats(String path, Context context) throws ClientProtocolException, IOException, JSONException {
		JSONArray array = new JSONArray(get(path, context, null, null));
		ArrayList<Beat> list = new ArrayList<Beat>();
		for (int i = 0; i < array.length(); i++) list.add(new Beat(array.getJSONObject(i)));
		return list;
	}

	/**
	 * Same steps, building Flow from each element.
	 */
	public static ArrayList<Flow> getFlows(String path, Context context) throws ClientProtocolException, IOException, JSONException {
		JSONArray array = new JSONArray(get(path, context, null, null));
		ArrayList<Flow> list = new ArrayList<Flow>();
		for (int i = 0; i < array.length(); i++) list.add(new Flow(array.getJSONObject(i)));
		return list;
	}

	/**
	 * Same steps, building Profile from each element. The followers, following and user search
	 * screens use this.
	 */
	public static ArrayList<Profile> getProfiles(String path, Context context) throws ClientProtocolException, IOException, JSONException {
		JSONArray array = new JSONArray(get(path, context, null, null));
		ArrayList<Profile> list = new ArrayList<Profile>();
		for (int i = 0; i < array.length(); i++) list.add(new Profile(array.getJSONObject(i)));
		return list;
	}

	/** The comments of one media item, each {userName, text, date}, oldest first. */
	public static ArrayList<JSONObject> getComments(String path, int mediaId, String mediaType, Context context) throws ClientProtocolException, IOException, JSONException {
		// Only this method passes a media id, which makes get add the two media headers.
		JSONArray array = new JSONArray(get(path, context, Integer.toString(mediaId), mediaType));
		ArrayList<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
		return list;
	}

	private static String get(String path, Context context, String mediaId, String mediaType) throws ClientProtocolException, IOException {
		HttpGet request = new HttpGet(apiUrl + path);
		request.setHeader("Accept", "application/json");
		// The user header is sent only when a user name is stored, so a logged-out client still
		// gets a request without it.
		String user = AccountStore.getAccount(context)[2];
		if (user != null) request.setHeader("x-flow-meta-user", encode(user));
		// The media type header is tied to the media id. It is sent only when an id is given, and
		// a null type would make encode throw.
		if (mediaId != null) {
			request.setHeader("x-flow-meta-mediaID", encode(mediaId));
			request.setHeader("x-flow-meta-commentmediatype", encode(mediaType));
		}
		// The body is returned whatever the HTTP status is. An error page then fails later, at
		// JSON parsing.
		return EntityUtils.toString(new DefaultHttpClient().execute(request).getEntity(), "UTF-8");
	}

	/** A header value as the service takes it: UTF-8 in Base64, on one line. */
	public static String encode(String value) throws IOException {
		// For example, "ab" becomes "YWI=", with no line breaks that could split the header.
		return Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP);
	}
}
