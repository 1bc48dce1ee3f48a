package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Selects and plays the next beat of the list; on the last one it does nothing.
 */
final class NextButtonListener implements View.OnClickListener {
	final DashboardActivity activity;

	NextButtonListener(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		BeatItemClickListener.select(activity, BeatItemClickListener.index(activity) + 1);
	}
}
