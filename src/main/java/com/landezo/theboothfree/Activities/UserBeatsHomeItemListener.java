package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The bar's logo item: goes back to the home screen.
 */
final class UserBeatsHomeItemListener implements MenuItem.OnMenuItemClickListener {
	final UserBeatsActivity activity;

	UserBeatsHomeItemListener(UserBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.onClickHome(null);
		return true;
	}
}
