package com.landezo.theboothfree.Activities;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Stops the selected beat at its start, so Play starts it again.
 */
final class StopButtonListener implements View.OnClickListener {
	final DashboardActivity activity;

	StopButtonListener(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MediaPlayer player = PlayButtonListener.player(activity);
		player.pause();
		player.seekTo(0);
	}
}
