package com.landezo.theboothfree.Activities;

import com.landezo.theboothfree.Data.ApiClient;

/**
 * Loads the newest beats off the main thread (null on failure), then posts showBeats.
 */
final class loadRecentBeats extends Thread {
	final NewestBeatsActivity activity;

	loadRecentBeats(NewestBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.beginLoading();
		try {
			activity.items = ApiClient.getBeats("/beats/newest/" + activity.page + "/" + activity.pageSize, activity.appContext);
		} catch (Exception e) {
			activity.items = null;
		}
		activity.mainHandler.post(activity.updateTask);
	}
}
