package com.landezo.theboothfree.Activities;

import com.landezo.theboothfree.Data.ApiClient;

/**
 * Loads the first page of top flows off the main thread, then posts showFlows to the handler.
 */
final class FlowsLoadTask extends Thread {
	final FlowsActivity activity;

	FlowsLoadTask(FlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.markReloading();
		try {
			activity.flowItems = ApiClient.getFlows("/flows/0/50", activity.appContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.uiHandler.post(activity.refreshRunnable);
	}
}
