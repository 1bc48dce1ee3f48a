package com.landezo.theboothfree.Activities;

import java.net.URLEncoder;

import com.landezo.theboothfree.Data.ApiClient;

/**
 * Finds the users whose name holds the query off the main thread (null on failure), then posts showUsers.
 */
final class UserSearchThread extends Thread {
	final SearchUserActivity activity;

	UserSearchThread(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			activity.users = ApiClient.getProfiles("/search/users/" + URLEncoder.encode(activity.searchQuery, "UTF-8").replace("+", "%20"), activity.context);
		} catch (Exception e) {
			activity.users = null;
		}
		activity.handler.post(activity.loadTask);
	}
}
