/*
 * Menu-item handler that finishes the CommentActivity and returns true, marking the click as
 * consumed.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

final class CloseMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final CommentActivity activity;

	CloseMenuItemListener(CommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
    	
    	activity.finish();
    	
    	return true;
    }
}
