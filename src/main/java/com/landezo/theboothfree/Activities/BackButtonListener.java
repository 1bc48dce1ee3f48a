package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Selects and plays the previous beat of the list; on the first one it does nothing.
 */
final class BackButtonListener implements View.OnClickListener {
	final DashboardActivity activity;

	BackButtonListener(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		BeatItemClickListener.select(activity, BeatItemClickListener.index(activity) - 1);
	}
}
