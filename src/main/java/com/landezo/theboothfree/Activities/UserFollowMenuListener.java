/*
 * Follows the user currently chosen in the search screen.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The Follow item: follows the chosen user.
 */
final class UserFollowMenuListener implements MenuItem.OnMenuItemClickListener {
	final SearchUserActivity activity;

	UserFollowMenuListener(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Action id 2 is the Follow action, the same id the quick action lists pass. It acts on
		// userSource, the user the last tapped row selected.
		ProfileAction.perform(activity, activity.userSource, 2);
		return true;
	}
}
