package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The bar's follow item: follows or unfollows the shown user.
 */
final class FollowMenuListener implements MenuItem.OnMenuItemClickListener {
	final ProfileActivity activity;

	FollowMenuListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		new UpdateFollowTask(activity).execute();
		return true;
	}
}
