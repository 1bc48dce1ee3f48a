package com.landezo.theboothfree.Activities;

/**
 * Posted after the profile loads, so showProfile runs on the handler's thread.
 */
final class ProfileUpdateRunnable implements Runnable {
	final ProfileActivity activity;

	ProfileUpdateRunnable(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showProfile();
	}
}
