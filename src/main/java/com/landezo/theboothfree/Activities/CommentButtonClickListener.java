/*
 * Passes the comment button's click to the flows screen, which opens the comments of its selected
 * flow.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Opens the comments of the selected flow.
 */
final class CommentButtonClickListener implements View.OnClickListener {
	final FlowsActivity activity;

	CommentButtonClickListener(FlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.openComments();
	}
}
