/*
 * Calls ProfileAction.perform on the screen's chosen mcSource with action id 2, the id the MC
 * quick action uses for Follow.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The bar's Follow item: follows the chosen MC.
 */
final class McFollowMenuListener implements MenuItem.OnMenuItemClickListener {
	final TopMCsActivity activity;

	McFollowMenuListener(TopMCsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		ProfileAction.perform(activity, activity.mcSource, 2);
		return true;
	}
}
