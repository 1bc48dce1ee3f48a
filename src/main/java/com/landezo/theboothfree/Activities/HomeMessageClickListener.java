package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/** Shows the kept message in the popup again. */
final class HomeMessageClickListener implements MenuItem.OnMenuItemClickListener {
	final HomeActivity activity;

	HomeMessageClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.onAttachedToWindow();
		return true;
	}
}
