package com.landezo.theboothfree.Activities;

/**
 * Posted after the beats load, so showBeats runs on the handler's thread.
 */
final class UserBeatsRefreshRunnable implements Runnable {
	final UserBeatsActivity activity;

	UserBeatsRefreshRunnable(UserBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showBeats();
	}
}
