package com.landezo.theboothfree.Activities;

import com.landezo.theboothfree.Data.ApiClient;

/**
 * Loads the newest flows off the main thread, then posts showFlows to the handler.
 */
final class loadRecentFlows extends Thread {
	final NewestFlowsActivity activity;

	loadRecentFlows(NewestFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.beginLoading();
		try {
			activity.items = ApiClient.getFlows("/flows/newest/" + activity.page + "/" + activity.pageSize, activity.appContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.mainHandler.post(activity.updateTask);
	}
}
