package com.landezo.theboothfree.Activities;

import com.landezo.theboothfree.Data.ApiClient;

/**
 * Loads the first page of top MCs off the main thread, then posts the screen's update.
 */
final class McLoadThread extends Thread {
	final TopMCsActivity activity;

	McLoadThread(TopMCsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.markLoading();
		try {
			activity.mcs = ApiClient.getProfiles("/users/top/mcs/0/50", activity.context);
		} catch (Exception e) {
			e.printStackTrace();
			activity.mcs = null;
		}
		activity.handler.post(activity.loadTask);
	}
}
