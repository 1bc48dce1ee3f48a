/*
 * Starts UserFollowingActivity, passing the name and display name of the profile's user as extras;
 * it reads activity.user on each click, so that field must already be set.
 */
package com.landezo.theboothfree.Activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the shown user's following list.
 */
final class FollowingStatClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	FollowingStatClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, UserFollowingActivity.class);
		intent.putExtra("EXTRA_USER_NAME", activity.user.name);
		intent.putExtra("EXTRA_DISPLAY_NAME", activity.user.displayName);
		activity.startActivity(intent);
	}
}
