package com.landezo.theboothfree.Activities;

import net.londatiga.android.QuickAction;
import net.londatiga.android.QuickAction.OnActionItemClickListener;

/**
 * Runs the chosen quick action (1 Profile, 2 Follow) on the chosen MC.
 */
final class McActionItemClickListener implements OnActionItemClickListener {
	final TopMCsActivity activity;

	McActionItemClickListener(TopMCsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(QuickAction source, int pos, int actionId) {
		ProfileAction.perform(activity, activity.mcSource, actionId);
	}
}
