/*
 * Menu handler that calls sendLike with "Like" on the newest flows screen and returns true to
 * consume the click.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The like menu item likes the current flow.
 */
final class FlowLikeMenuListener implements MenuItem.OnMenuItemClickListener {
	final NewestFlowsActivity activity;

	FlowLikeMenuListener(NewestFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.sendLike("Like");
		return true;
	}
}
