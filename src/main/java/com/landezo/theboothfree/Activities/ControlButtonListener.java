/*
 * Dispatches the recorder's three transport buttons by view id to RecordActivity.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;

import com.landezo.theboothfree.R;

/** Record starts a take over the beat, rewind stops the take or its playback, forward plays it. */
final class ControlButtonListener implements View.OnClickListener {
	final RecordActivity activity;

	ControlButtonListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.recordButton:
			// While a take is still kept, record first asks whether to discard it instead of
			// recording over it.
			if (activity.playbackPaths != null) {
				activity.showCancelDialog();
				break;
			}
			// The beat is rewound and started just before recording, so the take begins with it;
			// the timer is posted last.
			activity.createWavRecorder();
			activity.stopRequested = false;
			activity.tempPlayer.seekTo(0);
			activity.tempPlayer.start();
			activity.startRecording();
			activity.showRecordingControls();
			activity.handler.post(activity.timerRunnable);
			break;
		case R.id.rewindButton:
			// While playing, the pending timer post is removed and the timer runs at once, so it
			// does not run twice.
			if (activity.playing) {
				activity.handler.removeCallbacks(activity.timer);
				activity.timer.run();
			} else {
				activity.requestStop();
			}
			break;
		case R.id.forwardButton:
			activity.preparePlaybackPlayer();
			activity.showPlaybackControls();
			activity.startPlayback();
			break;
		}
	}
}
