package com.landezo.theboothfree.Activities;

import com.landezo.theboothfree.Data.ApiClient;

/**
 * Loads the first page of top producers off the main thread, then posts the screen's update.
 */
final class TopProdLoadThread extends Thread {
	final TopProdActivity activity;

	TopProdLoadThread(TopProdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.markLoading();
		try {
			activity.producers = ApiClient.getProfiles("/users/top/producers/0/50", activity.context);
		} catch (Exception e) {
			e.printStackTrace();
			activity.producers = null;
		}
		activity.handler.post(activity.refreshTask);
	}
}
