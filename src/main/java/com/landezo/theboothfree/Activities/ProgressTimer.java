package com.landezo.theboothfree.Activities;

/** Ends the playback of the take once its duration has passed, or at once when run directly. */
final class ProgressTimer implements Runnable {
	final RecordActivity activity;

	ProgressTimer(RecordActivity activity) {
		this.activity = activity;
	}

	final void start(long millis) {
		activity.handler.postDelayed(this, millis);
	}

	@Override
	public final void run() {
		activity.playing = false;
		try {
			activity.playbackPlayer.release();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		activity.showReadyControls();
	}
}
