/*
 * Passes Dislike to the flows screen's sendFlowAction on each click; the screen decides which flow
 * it applies to.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Dislikes the selected flow.
 */
final class DislikeButtonClickListener implements View.OnClickListener {
	final FlowsActivity activity;

	DislikeButtonClickListener(FlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.sendFlowAction("Dislike");
	}
}
