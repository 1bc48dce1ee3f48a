/*
 * Shares the chosen search result through ShareHelper.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

import com.landezo.theboothfree.Helper.ShareHelper;

/**
 * The Share item: shares the chosen user's name and picture link.
 */
final class UserShareMenuListener implements MenuItem.OnMenuItemClickListener {
	final SearchUserActivity activity;

	UserShareMenuListener(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// The user's name labels the chooser and the display name is the subject. The text is the
		// display name followed by the picture link.
		ShareHelper.shareMedia(activity.userSource.name, activity.userSource.displayName, activity.userSource.image, activity);
		return true;
	}
}
