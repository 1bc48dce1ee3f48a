package com.landezo.theboothfree.Activities;

/**
 * Posted after a beat search, so showBeats runs on the handler's thread.
 */
final class BeatLoadRunnable implements Runnable {
	final SearchBeatActivity activity;

	BeatLoadRunnable(SearchBeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showBeats();
	}
}
