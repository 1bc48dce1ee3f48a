package com.landezo.theboothfree.Activities;

/** Posted after the feed loads, so showFeed runs on the main thread. */
final class FeedUpdateRunnable implements Runnable {
	final FeedActivity activity;

	FeedUpdateRunnable(FeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showFeed();
	}
}
