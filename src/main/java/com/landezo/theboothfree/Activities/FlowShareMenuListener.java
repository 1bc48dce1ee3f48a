package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

import com.landezo.theboothfree.Helper.ShareHelper;

/**
 * The share menu item shares the current flow, if one is chosen.
 */
final class FlowShareMenuListener implements MenuItem.OnMenuItemClickListener {
	final NewestFlowsActivity activity;

	FlowShareMenuListener(NewestFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (activity.currentFlow != null)
			ShareHelper.shareMedia(activity.currentFlow.getUri(), activity.currentFlow.getTitle(), activity.currentFlow.fileUrl, activity);
		return true;
	}
}
