/*
 * Starts the user search from the keyboard's action button.
 */
package com.landezo.theboothfree.Activities;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's search action runs the user search.
 */
final class UserSearchActionListener implements TextView.OnEditorActionListener {
	final SearchUserActivity activity;

	UserSearchActionListener(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Every editor action, of any actionId, runs the search, and returning true consumes it.
		activity.onClickSearchUsers(v);
		return true;
	}
}
