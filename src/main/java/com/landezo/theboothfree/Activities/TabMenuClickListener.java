/*
 * Opens ProfileActivity for the signed-in user, passing the third stored account field, which
 * other screens send as the user header, as EXTRA_USER_NAME; returning true marks the click
 * handled.
 */
package com.landezo.theboothfree.Activities;

import android.content.Intent;
import android.view.MenuItem;

import com.landezo.theboothfree.Data.AccountStore;

/**
 * The bar's profile item: opens the signed-in user's own profile.
 */
final class TabMenuClickListener implements MenuItem.OnMenuItemClickListener {
	final SearchTabLayoutActivity activity;

	TabMenuClickListener(SearchTabLayoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		Intent intent = new Intent(activity, ProfileActivity.class);
		intent.putExtra("EXTRA_USER_NAME", AccountStore.getAccount(activity)[2]);
		activity.startActivity(intent);
		return true;
	}
}
