package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Selects and plays the next beat, after the last the first.
 */
final class UserBeatsNextClickListener implements View.OnClickListener {
	final UserBeatsActivity activity;

	UserBeatsNextClickListener(UserBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int next = (activity.selectedPosition + 1) % activity.beats.size();
		activity.beatList.performItemClick(null, next, next);
	}
}
