package com.landezo.theboothfree.Activities;

/**
 * Posted after the MCs load, so showMcs runs on the handler's thread.
 */
final class McLoadRunnable implements Runnable {
	final TopMCsActivity activity;

	McLoadRunnable(TopMCsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showMcs();
	}
}
