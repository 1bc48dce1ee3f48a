package com.landezo.theboothfree.Activities;

import com.landezo.theboothfree.Data.ApiClient;

/**
 * Loads the first page of the beat library off the main thread (null on failure), then posts the reloader.
 */
final class BeatLoaderThread extends Thread {
	final BeatsActivity activity;

	BeatLoaderThread(BeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BeatsActivity.markLoading(activity);
		// A fresh first page restarts the paging.
		activity.pageLimit = 51;
		activity.loadThreshold = activity.pageLimit;
		try {
			activity.beats = ApiClient.getBeats("/beats/0/50", activity.context);
		} catch (Exception e) {
			activity.beats = null;
		}
		activity.handler.post(activity.refreshRunnable);
	}
}
