package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The bar's refresh item: loads the user's followers again.
 */
final class UserFollowersRefreshMenuListener implements MenuItem.OnMenuItemClickListener {
	final UserFollowersActivity activity;

	UserFollowersRefreshMenuListener(UserFollowersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.refresh();
		return true;
	}
}
