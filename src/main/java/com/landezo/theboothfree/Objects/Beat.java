package com.landezo.theboothfree.Objects;

import org.json.JSONObject;

/**
 * A beat as the service lists it: uri is its file's name, fileUrl where it is served.
 */
public class Beat {

	public int id;
	public String title, userName, displayName, userImage, uri, fileUrl;
	public int likes, dislikes;

	public Beat(JSONObject json) {
		id = json.optInt("id");
		title = json.optString("title");
		userName = json.optString("userName");
		displayName = json.optString("displayName");
		userImage = json.optString("userImage");
		uri = json.optString("uri");
		fileUrl = json.optString("fileUrl");
		likes = json.optInt("likes");
		dislikes = json.optInt("dislikes");
	}

	public int getId() {
		return id;
	}

	public String getUri() {
		return uri;
	}
}
