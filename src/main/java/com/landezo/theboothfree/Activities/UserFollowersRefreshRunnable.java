package com.landezo.theboothfree.Activities;

/**
 * Posted after the user's followers load, so updateResults runs on the handler's thread.
 */
final class UserFollowersRefreshRunnable implements Runnable {
	final UserFollowersActivity activity;

	UserFollowersRefreshRunnable(UserFollowersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		UserFollowersActivity.updateResults(activity);
	}
}
