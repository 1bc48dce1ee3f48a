/*
 * Fetches the profile of the user named in the activity on a background thread, and then the
 * profile's picture. It sends a GET that names the stored user in a Base64 header. It parses the
 * JSON reply into a Profile. It always posts loadTask to the handler at the end, whether the fetch
 * worked or not.
 */
package com.landezo.theboothfree.Activities;

import android.net.Uri;
import android.util.Base64;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Objects.Profile;

/**
 * Fetches the shown user's profile and picture off the main thread, then posts the screen's update.
 */
final class loadCurrUser extends Thread {
	final ProfileActivity activity;

	loadCurrUser(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// The name is URI-encoded, so spaces and slashes cannot change the path.
			HttpGet get = new HttpGet(ProfileActivity.userUrl + Uri.encode(activity.userName));
			get.setHeader("x-flow-meta-user", Base64.encodeToString(AccountStore.getAccount(activity.context)[2].getBytes("UTF-8"), Base64.NO_WRAP));
			// The body is decoded as UTF-8 and must be a single JSON object.
			activity.user = new Profile(new JSONObject(EntityUtils.toString(new DefaultHttpClient().execute(get).getEntity(), "UTF-8")));
			// The picture is fetched only after the profile has parsed. If anything earlier
			// throws, user and avatar keep their old values.
			activity.avatar = ProfileActivity.downloadBitmap(activity.user.image);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posting unconditionally lets the screen leave its loading state even after a failure.
		activity.handler.post(activity.loadTask);
	}
}
