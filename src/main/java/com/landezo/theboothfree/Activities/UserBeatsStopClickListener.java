package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Stops the playing beat; play starts it again from the start.
 */
final class UserBeatsStopClickListener implements View.OnClickListener {
	final UserBeatsActivity activity;

	UserBeatsStopClickListener(UserBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			UserBeatsActivity.mediaPlayer.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
