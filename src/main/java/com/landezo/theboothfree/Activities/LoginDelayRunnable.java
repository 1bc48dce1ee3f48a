package com.landezo.theboothfree.Activities;

/** Posted after the login answer arrives, so handleLoginResult runs on the main thread. */
final class LoginDelayRunnable implements Runnable {
	final LoginActivity activity;

	LoginDelayRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handleLoginResult();
	}
}
