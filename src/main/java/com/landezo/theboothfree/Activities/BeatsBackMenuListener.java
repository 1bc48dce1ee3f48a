package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The beat library's back item: closes the screen.
 */
final class BeatsBackMenuListener implements MenuItem.OnMenuItemClickListener {
	final BeatsActivity activity;

	BeatsBackMenuListener(BeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.finish();
		return true;
	}
}
