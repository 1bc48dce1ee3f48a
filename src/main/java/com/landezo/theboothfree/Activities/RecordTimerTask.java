package com.landezo.theboothfree.Activities;

/** Polls the take; on a stop request or at the end of the beat it closes the take. */
final class RecordTimerTask implements Runnable {
	final RecordActivity activity;

	RecordTimerTask(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// onPause has released the recorder already.
		if (activity.recorder == null) return;
		if (!activity.stopRequested && activity.tempPlayer.isPlaying()) {
			activity.handler.postDelayed(this, 100);
			return;
		}
		activity.duration = (System.nanoTime() - activity.startTime) / 1e9;
		activity.playbackPaths = new String[] { activity.recorder.getOutputFile() };
		activity.releaseRecorder();
		activity.tempPlayer.pause();
		activity.recordButton.setRecording(false);
		activity.saveButton.setEnabled(true);
		activity.discardButton.setEnabled(true);
		activity.showReadyControls();
	}
}
