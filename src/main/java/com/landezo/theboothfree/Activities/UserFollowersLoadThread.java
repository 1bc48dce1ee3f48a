/*
 * Loads the followers on a background thread. It marks the screen as loading first. When done, it
 * posts the refresh runnable to the activity's handler, so updateResults runs on that handler's
 * thread.
 */
package com.landezo.theboothfree.Activities;

import android.net.Uri;

import com.landezo.theboothfree.Data.ApiClient;

/**
 * Loads the user's followers off the main thread, then posts the screen's update.
 */
final class UserFollowersLoadThread extends Thread {
	final UserFollowersActivity activity;

	UserFollowersLoadThread(UserFollowersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		UserFollowersActivity.startLoading(activity);
		try {
			activity.followers = ApiClient.getProfiles("/users/" + Uri.encode(activity.userName) + "/followers", activity.context);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed request leaves followers null, which is the signal updateResults receives.
			activity.followers = null;
		}
		// The update is posted on success and on failure alike, so the loading state always gets a
		// result.
		activity.handler.post(activity.refreshRunnable);
	}
}
