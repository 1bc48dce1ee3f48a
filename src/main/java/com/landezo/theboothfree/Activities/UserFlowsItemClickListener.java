/*
 * Makes the tapped row's flow the current one. It then fills the title and enables the buttons,
 * and plays the flow on the activity's shared media player. Like, dislike, share and comment all
 * act on currentFlow, which this method sets.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothfree.Objects.Flow;

/**
 * A row makes its flow the current one, enables the action buttons and plays it.
 */
final class UserFlowsItemClickListener implements AdapterView.OnItemClickListener {
	final UserFlowsActivity activity;

	UserFlowsItemClickListener(UserFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the activity's flows list directly, so that list must be in the
		// same order as the adapter's rows.
		activity.currentFlow = (Flow) activity.flows.get(position);
		// The text and buttons are updated before playback starts, so the screen shows the new
		// flow even if playing it fails.
		FlowItemClickListener.show(activity.currentFlow, activity.titleView, activity.subtitleView, activity.likeButton, activity.dislikeButton, activity.shareButton, activity.commentButton);
		FlowItemClickListener.play(UserFlowsActivity.mediaPlayer, activity.currentFlow);
	}
}
