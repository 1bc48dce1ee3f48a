/*
 * Opens the comments of the current flow by passing the activity to the static openComments.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Opens the comments of the current flow.
 */
final class UserFlowsCommentClickListener implements View.OnClickListener {
	final UserFlowsActivity activity;

	UserFlowsCommentClickListener(UserFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UserFlowsActivity.openComments(activity);
	}
}
