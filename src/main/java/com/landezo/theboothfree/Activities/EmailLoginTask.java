package com.landezo.theboothfree.Activities;

/** Asks the service's login off the main thread, then posts the answer to the screen. */
final class EmailLoginTask extends Thread {
	final LoginActivity activity;

	EmailLoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.fetchLoginStatus();
		activity.handler.post(activity.delayedRunnable);
	}
}
