/*
 * Menu handler that hands the click to the feed screen's onClickHome with a null view.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/** Goes back to the home screen. */
final class FeedMenuClickListener implements MenuItem.OnMenuItemClickListener {
	final FeedActivity activity;

	FeedMenuClickListener(FeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.onClickHome(null);
		// True consumes the click.
		return true;
	}
}
