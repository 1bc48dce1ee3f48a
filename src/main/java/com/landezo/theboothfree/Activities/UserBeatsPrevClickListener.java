package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Selects and plays the previous beat, before the first the last.
 */
final class UserBeatsPrevClickListener implements View.OnClickListener {
	final UserBeatsActivity activity;

	UserBeatsPrevClickListener(UserBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int previous = (activity.selectedPosition + activity.beats.size() - 1) % activity.beats.size();
		activity.beatList.performItemClick(null, previous, previous);
	}
}
