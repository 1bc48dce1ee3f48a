package com.landezo.theboothfree.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothfree.Objects.Beat;

/**
 * A row makes its beat the current one, shows it in the player bar, enables the bar, plays it and offers the quick actions.
 */
final class UserBeatsItemClickListener implements AdapterView.OnItemClickListener {
	final UserBeatsActivity activity;

	UserBeatsItemClickListener(UserBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedPosition = position;
		activity.currentBeat = (Beat) activity.beats.get(position);
		activity.titleView.setText(activity.currentBeat.title);
		activity.playButton.setEnabled(true);
		activity.prevButton.setEnabled(true);
		activity.nextButton.setEnabled(true);
		activity.stopButton.setEnabled(true);
		activity.playButton.performClick();
		if (view != null)
			activity.beatActionMenu = new BeatItemClickListener(activity).show(view, activity.currentBeat);
	}
}
