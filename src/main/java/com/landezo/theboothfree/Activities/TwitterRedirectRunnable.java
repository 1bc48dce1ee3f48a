package com.landezo.theboothfree.Activities;

/** Posted after the Twitter login, so redirectIfLoggedIn runs on the main thread. */
final class TwitterRedirectRunnable implements Runnable {
	final TwitterLoginActivity activity;

	TwitterRedirectRunnable(TwitterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.redirectIfLoggedIn();
	}
}
