package com.landezo.theboothfree.Activities;

import android.net.Uri;

import com.landezo.theboothfree.Data.ApiClient;

/**
 * Loads the user's flows off the main thread, then posts updateResults to the handler.
 */
final class UserFlowsLoadThread extends Thread {
	final UserFlowsActivity activity;

	UserFlowsLoadThread(UserFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		UserFlowsActivity.startLoading(activity);
		try {
			activity.flows = ApiClient.getFlows("/users/" + Uri.encode(activity.userName) + "/flows", activity.context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.post(activity.refreshRunnable);
	}
}
