package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * The own profile's edit button.
 */
final class ProfileButtonClickListener implements View.OnClickListener {
	final ProfileActivity activity;

	ProfileButtonClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The app has no profile editor and the service no path to change a profile.
	}
}
