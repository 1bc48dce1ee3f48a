package com.landezo.theboothfree.Activities;

import android.net.Uri;

import com.landezo.theboothfree.Data.ApiClient;

/**
 * Finds the beats whose title holds the query off the main thread (null on failure), then posts showBeats.
 */
final class BeatSearchThread extends Thread {
	final SearchBeatActivity activity;

	BeatSearchThread(SearchBeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.markPendingReload();
		try {
			activity.beats = ApiClient.getBeats("/search/beats/" + Uri.encode(activity.searchQuery), activity.context);
		} catch (Exception e) {
			activity.beats = null;
		}
		activity.loadHandler.post(activity.refreshTask);
	}
}
