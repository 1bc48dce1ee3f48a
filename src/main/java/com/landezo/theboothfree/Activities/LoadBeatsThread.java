package com.landezo.theboothfree.Activities;

import com.landezo.theboothfree.Data.ApiClient;

/**
 * Loads the beats to record over off the main thread (null on failure), then posts onBeatsLoaded.
 */
final class LoadBeatsThread extends Thread {
	final RecordBeatsActivity activity;

	LoadBeatsThread(RecordBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.markLoading();
		try {
			activity.beats = ApiClient.getBeats("/beats/0/50", activity.context);
		} catch (Exception e) {
			activity.beats = null;
		}
		activity.handler.post(activity.refreshTask);
	}
}
