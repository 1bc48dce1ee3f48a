package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The bar's refresh item: loads the followed users again.
 */
final class UserFollowingRefreshMenuListener implements MenuItem.OnMenuItemClickListener {
	final UserFollowingActivity activity;

	UserFollowingRefreshMenuListener(UserFollowingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.refresh();
		return true;
	}
}
