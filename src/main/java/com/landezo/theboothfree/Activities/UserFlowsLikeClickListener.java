/*
 * Likes the current flow by passing the word "Like" to the activity's shared postFlowAction.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Likes the current flow.
 */
final class UserFlowsLikeClickListener implements View.OnClickListener {
	final UserFlowsActivity activity;

	UserFlowsLikeClickListener(UserFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UserFlowsActivity.postFlowAction(activity, "Like");
	}
}
