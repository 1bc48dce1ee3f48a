/*
 * The refresh item reloads the user's flows through the activity's refresh method.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The refresh menu item reloads the user's flows.
 */
final class UserFlowsRefreshMenuListener implements MenuItem.OnMenuItemClickListener {
	final UserFlowsActivity activity;

	UserFlowsRefreshMenuListener(UserFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.refresh();
		// Returning true consumes the menu click.
		return true;
	}
}
