package com.landezo.theboothfree.Activities;

import android.net.Uri;

import com.landezo.theboothfree.Data.ApiClient;

/**
 * Loads the user's beats off the main thread (null on failure), then posts showBeats.
 */
final class UserBeatsLoadThread extends Thread {
	final UserBeatsActivity activity;

	UserBeatsLoadThread(UserBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			activity.beats = ApiClient.getBeats("/users/" + Uri.encode(activity.userName) + "/beats", activity.context);
		} catch (Exception e) {
			activity.beats = null;
		}
		activity.uiHandler.post(activity.refreshRunnable);
	}
}
