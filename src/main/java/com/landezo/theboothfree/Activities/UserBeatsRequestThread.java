/*
 * Sends the like or dislike on its own thread, because the HTTP call must stay off the main
 * thread. The URL is the activity's likeUrl with the request word appended. Two Base64 headers
 * name the stored user and the current beat's id.
 */
package com.landezo.theboothfree.Activities;

import android.util.Base64;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothfree.Data.AccountStore;

/**
 * Posts a "Like" or "Dislike" request for the current beat.
 */
final class UserBeatsRequestThread extends Thread {
	final UserBeatsActivity activity;
	final String request;

	UserBeatsRequestThread(UserBeatsActivity activity, String request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public final void run() {
		try {
			// For example, a request of "Like" posts to likeUrl + "/Like".
			HttpPost post = new HttpPost(UserBeatsActivity.likeUrl + "/" + request);
			// Index 2 of the stored account is the user name. It is sent as UTF-8 Base64 on one
			// line, the form ApiClient.encode also produces.
			post.setHeader("x-flow-meta-user", Base64.encodeToString(AccountStore.getAccount(activity.context)[2].getBytes("UTF-8"), Base64.NO_WRAP));
			// The beat id is read when the thread runs, not when it is created, so it is the beat
			// that is current at that moment.
			post.setHeader("x-flow-meta-beatID", Base64.encodeToString(Integer.toString(activity.currentBeat.id).getBytes("UTF-8"), Base64.NO_WRAP));
			new DefaultHttpClient().execute(post);
		} catch (Exception e) {
			// Any failure, including a missing account, is only printed. The user gets no
			// feedback.
			e.printStackTrace();
		}
	}
}
