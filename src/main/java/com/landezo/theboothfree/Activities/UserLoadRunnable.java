package com.landezo.theboothfree.Activities;

/**
 * Posted after a user search, so showUsers runs on the handler's thread.
 */
final class UserLoadRunnable implements Runnable {
	final SearchUserActivity activity;

	UserLoadRunnable(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showUsers();
	}
}
