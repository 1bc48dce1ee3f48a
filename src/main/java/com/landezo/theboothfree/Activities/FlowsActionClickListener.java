/*
 * Menu handler for the flows screen. With a selected flow, it builds a fresh QuickAction of the
 * screen's five items, registers itself as the action callback and anchors the popup on the static
 * action bar. The callback maps action ids 1 to 5 to like, dislike, share, comments and download,
 * each on selectedFlow.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

import com.landezo.theboothfree.Helper.DownloadHelper;
import com.landezo.theboothfree.Helper.ShareHelper;

import net.londatiga.android.QuickAction;

/**
 * The action menu item: a QuickAction of the screen's items, each acting on the selected flow; none before one is chosen.
 */
final class FlowsActionClickListener implements MenuItem.OnMenuItemClickListener, QuickAction.OnActionItemClickListener {
	final FlowsActivity activity;

	FlowsActionClickListener(FlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// With nothing selected the click is still reported as handled, and no popup appears.
		if (activity.selectedFlow == null)
			return true;
		activity.quickAction = new QuickAction(activity);
		activity.quickAction.addActionItem(activity.likeItem);
		activity.quickAction.addActionItem(activity.dislikeItem);
		activity.quickAction.addActionItem(activity.shareItem);
		activity.quickAction.addActionItem(activity.commentItem);
		activity.quickAction.addActionItem(activity.saveItem);
		activity.quickAction.setOnActionItemClickListener(this);
		activity.quickAction.show(FlowsActivity.actionBar);
		return true;
	}

	@Override
	public final void onItemClick(QuickAction source, int pos, int actionId) {
		// These ids must match those given to the five action items; an unknown id does nothing.
		if (actionId == 1) activity.sendFlowAction("Like");
		if (actionId == 2) activity.sendFlowAction("Dislike");
		if (actionId == 3) ShareHelper.shareMedia(activity.selectedFlow.getUri(), activity.selectedFlow.getTitle(), activity.selectedFlow.fileUrl, activity);
		if (actionId == 4) activity.openComments();
		if (actionId == 5) new DownloadHelper(activity.selectedFlow.getUri(), activity.selectedFlow.fileUrl, activity);
	}
}
