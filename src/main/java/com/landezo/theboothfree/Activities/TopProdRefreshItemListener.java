/*
 * Reloads the producers through the activity's loadProducers and returns true, so the refresh
 * click counts as handled.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The bar's refresh item: loads the producers again.
 */
final class TopProdRefreshItemListener implements MenuItem.OnMenuItemClickListener {
	final TopProdActivity activity;

	TopProdRefreshItemListener(TopProdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.loadProducers();
		return true;
	}
}
