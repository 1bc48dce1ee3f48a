/*
 * Shares the current flow. It needs currentFlow to be set, which happens when a row is tapped.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;

import com.landezo.theboothfree.Helper.ShareHelper;

/**
 * Shares the current flow.
 */
final class UserFlowsShareClickListener implements View.OnClickListener {
	final UserFlowsActivity activity;

	UserFlowsShareClickListener(UserFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The flow's uri names the chooser ("Share " + uri). The title becomes the subject, and
		// the title plus file link become the text.
		ShareHelper.shareMedia(activity.currentFlow.getUri(), activity.currentFlow.getTitle(), activity.currentFlow.fileUrl, activity);
	}
}
