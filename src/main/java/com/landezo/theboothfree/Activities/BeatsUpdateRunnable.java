package com.landezo.theboothfree.Activities;

/**
 * Posted after a load of the newest beats, so showBeats runs on the handler's thread.
 */
final class BeatsUpdateRunnable implements Runnable {
	final NewestBeatsActivity activity;

	BeatsUpdateRunnable(NewestBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showBeats();
	}
}
