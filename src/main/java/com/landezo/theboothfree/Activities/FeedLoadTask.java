package com.landezo.theboothfree.Activities;

import com.landezo.theboothfree.Data.ApiClient;

/** Loads the news feed off the main thread, then posts it to the screen. */
final class FeedLoadTask extends Thread {
	final FeedActivity activity;

	FeedLoadTask(FeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			activity.feedItems = ApiClient.fetchList("/users/feed", activity);
			activity.handler.post(activity.updateRunnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
