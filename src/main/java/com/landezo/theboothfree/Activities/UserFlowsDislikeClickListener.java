/*
 * Dislikes the current flow by passing the word "Dislike" to the activity's shared postFlowAction.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Dislikes the current flow.
 */
final class UserFlowsDislikeClickListener implements View.OnClickListener {
	final UserFlowsActivity activity;

	UserFlowsDislikeClickListener(UserFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UserFlowsActivity.postFlowAction(activity, "Dislike");
	}
}
