package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Goes back to the start of the selected beat.
 */
final class RewindButtonListener implements View.OnClickListener {
	final DashboardActivity activity;

	RewindButtonListener(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PlayButtonListener.player(activity).seekTo(0);
	}
}
