package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/** Leaves registration for the login screen below it. */
final class RegisterMenuListener implements MenuItem.OnMenuItemClickListener {
	final RegisterActivity activity;

	RegisterMenuListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.finish();
		return true;
	}
}
