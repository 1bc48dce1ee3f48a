package com.landezo.theboothfree.Activities;

/**
 * Posted after the producers load, so showProducers runs on the handler's thread.
 */
final class TopProdRefreshRunnable implements Runnable {
	final TopProdActivity activity;

	TopProdRefreshRunnable(TopProdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showProducers();
	}
}
