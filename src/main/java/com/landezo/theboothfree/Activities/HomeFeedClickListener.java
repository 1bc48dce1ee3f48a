/*
 * Menu handler that starts FeedActivity with an explicit Intent from the home screen, returning
 * true so the click counts as handled.
 */
package com.landezo.theboothfree.Activities;

import android.content.Intent;
import android.view.MenuItem;

/** Opens the news feed. */
final class HomeFeedClickListener implements MenuItem.OnMenuItemClickListener {
	final HomeActivity activity;

	HomeFeedClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.startActivity(new Intent(activity, FeedActivity.class));
		return true;
	}
}
