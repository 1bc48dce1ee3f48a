/*
 * Handles a tap on a row of followed users. It stores that profile as followingItem and opens the
 * quick action popup anchored to the row. The popup's listener then acts on that stored profile.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothfree.Objects.Profile;

/**
 * Chooses the tapped user and shows the quick actions on its row.
 */
final class UserFollowingItemClickListener implements AdapterView.OnItemClickListener {
	final UserFollowingActivity activity;

	UserFollowingItemClickListener(UserFollowingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition reads through the adapter, so the profile always matches the row
		// shown.
		activity.followingItem = (Profile) parent.getItemAtPosition(position);
		activity.quickAction.show(view);
	}
}
