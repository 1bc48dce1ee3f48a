/*
 * Resets the shared static media player onto the current beat's file URL, prepares it
 * synchronously, starts it and shows the length as minutes and zero-padded seconds.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Plays the current beat from its start and shows its length.
 */
final class UserBeatsPlayClickListener implements View.OnClickListener {
	final UserBeatsActivity activity;

	UserBeatsPlayClickListener(UserBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			UserBeatsActivity.mediaPlayer.reset();
			UserBeatsActivity.mediaPlayer.setDataSource(activity.currentBeat.fileUrl);
			UserBeatsActivity.mediaPlayer.prepare();
			UserBeatsActivity.mediaPlayer.start();
			int seconds = UserBeatsActivity.mediaPlayer.getDuration() / 1000;
			// Example: a duration of 125000 ms gives 125 seconds, shown as 2:05.
			activity.durationView.setText(seconds / 60 + ":" + String.format("%02d", seconds % 60));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
