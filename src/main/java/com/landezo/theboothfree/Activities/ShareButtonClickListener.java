/*
 * Hands the selected flow's URI, title and file URL to ShareHelper with the activity; selectedFlow
 * is dereferenced, so a flow must have been chosen first.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;

import com.landezo.theboothfree.Helper.ShareHelper;

/**
 * Shares the selected flow.
 */
final class ShareButtonClickListener implements View.OnClickListener {
	final FlowsActivity activity;

	ShareButtonClickListener(FlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShareHelper.shareMedia(activity.selectedFlow.getUri(), activity.selectedFlow.getTitle(), activity.selectedFlow.fileUrl, activity);
	}
}
