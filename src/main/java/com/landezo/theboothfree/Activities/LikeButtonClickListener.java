/*
 * Button handler that forwards "Like" to FlowsActivity.sendFlowAction, the same call the quick
 * action makes for id 1.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Likes the selected flow.
 */
final class LikeButtonClickListener implements View.OnClickListener {
	final FlowsActivity activity;

	LikeButtonClickListener(FlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.sendFlowAction("Like");
	}
}
