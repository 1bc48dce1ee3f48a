/*
 * Menu handler that hands the click to FlowsActivity.onClickHome with a null view, then returns
 * true to consume it.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The home menu item goes back to HomeActivity.
 */
final class FlowsHomeClickListener implements MenuItem.OnMenuItemClickListener {
	final FlowsActivity activity;

	FlowsHomeClickListener(FlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.onClickHome(null);
		return true;
	}
}
