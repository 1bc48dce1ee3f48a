package com.landezo.theboothfree.Activities;

/**
 * Posted after the followed users load, so updateResults runs on the handler's thread.
 */
final class UserFollowingRefreshRunnable implements Runnable {
	final UserFollowingActivity activity;

	UserFollowingRefreshRunnable(UserFollowingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		UserFollowingActivity.updateResults(activity);
	}
}
