package com.landezo.theboothfree.Activities;

/**
 * Posted after the user's flows load, so updateResults runs on the handler's thread.
 */
final class UserFlowsRefreshRunnable implements Runnable {
	final UserFlowsActivity activity;

	UserFlowsRefreshRunnable(UserFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		UserFlowsActivity.updateResults(activity);
	}
}
