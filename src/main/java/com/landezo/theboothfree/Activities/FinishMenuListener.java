/*
 * Menu handler that finishes whichever Activity it was built with, returning true so the click
 * counts as handled.
 */
package com.landezo.theboothfree.Activities;

import android.app.Activity;
import android.view.MenuItem;

/**
 * The back item: closes the screen.
 */
final class FinishMenuListener implements MenuItem.OnMenuItemClickListener {
	final Activity activity;

	FinishMenuListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.finish();
		return true;
	}
}
