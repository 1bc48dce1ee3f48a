/*
 * The back item closes the flows screen.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The back menu item closes the screen.
 */
final class UserFlowsBackMenuListener implements MenuItem.OnMenuItemClickListener {
	final UserFlowsActivity activity;

	UserFlowsBackMenuListener(UserFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.finish();
		// Returning true consumes the menu click.
		return true;
	}
}
