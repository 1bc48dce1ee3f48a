/*
 * Opens the profile of the user currently chosen in the search screen.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The Profile item: opens the chosen user's profile.
 */
final class UserProfileMenuListener implements MenuItem.OnMenuItemClickListener {
	final SearchUserActivity activity;

	UserProfileMenuListener(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// Action id 1 opens the profile. The same id is used when a search result row is tapped.
		ProfileAction.perform(activity, activity.userSource, 1);
		return true;
	}
}
