package com.landezo.theboothfree.Activities;

import net.londatiga.android.QuickAction;
import net.londatiga.android.QuickAction.OnActionItemClickListener;

/**
 * Runs the chosen quick action (1 Profile, 2 Follow) on the chosen producer.
 */
final class TopProdActionClickListener implements OnActionItemClickListener {
	final TopProdActivity activity;

	TopProdActionClickListener(TopProdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(QuickAction source, int pos, int actionId) {
		ProfileAction.perform(activity, activity.producerInfo, actionId);
	}
}
