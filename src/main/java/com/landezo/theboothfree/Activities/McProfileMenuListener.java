package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The bar's Profile item: opens the chosen MC's profile.
 */
final class McProfileMenuListener implements MenuItem.OnMenuItemClickListener {
	final TopMCsActivity activity;

	McProfileMenuListener(TopMCsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		ProfileAction.perform(activity, activity.mcSource, 1);
		return true;
	}
}
