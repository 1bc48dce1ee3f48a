package com.landezo.theboothfree.Activities;

/**
 * Posted after a load of the beats to record over, so onBeatsLoaded runs on the handler's thread.
 */
final class BeatsRefreshTask implements Runnable {
	final RecordBeatsActivity activity;

	BeatsRefreshTask(RecordBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.onBeatsLoaded();
	}
}
