package com.landezo.theboothfree.Activities;

import android.net.Uri;

import com.landezo.theboothfree.Data.ApiClient;

/**
 * Loads the users this user follows off the main thread, then posts the screen's update.
 */
final class UserFollowingLoadThread extends Thread {
	final UserFollowingActivity activity;

	UserFollowingLoadThread(UserFollowingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		UserFollowingActivity.startLoading(activity);
		try {
			activity.following = ApiClient.getProfiles("/users/" + Uri.encode(activity.userName) + "/following", activity.context);
		} catch (Exception e) {
			e.printStackTrace();
			activity.following = null;
		}
		activity.handler.post(activity.refreshRunnable);
	}
}
