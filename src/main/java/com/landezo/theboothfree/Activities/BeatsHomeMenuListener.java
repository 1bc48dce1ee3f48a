/*
 * Passes the library's home item to the screen's onClickHome with a null view, and returns true so
 * the menu treats the click as handled.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The beat library's home item: back to HomeActivity.
 */
final class BeatsHomeMenuListener implements MenuItem.OnMenuItemClickListener {
	final BeatsActivity activity;

	BeatsHomeMenuListener(BeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.onClickHome(null);
		return true;
	}
}
