/*
 * Reloads the beat list from the bar's refresh item by calling the activity's requestReload and
 * then loadBeats, in that order.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The bar's refresh item: loads the beats again.
 */
final class UserBeatsRefreshItemListener implements MenuItem.OnMenuItemClickListener {
	final UserBeatsActivity activity;

	UserBeatsRefreshItemListener(UserBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.requestReload();
		activity.loadBeats();
		// Returning true marks the menu click as handled, so no other handler runs for it.
		return true;
	}
}
