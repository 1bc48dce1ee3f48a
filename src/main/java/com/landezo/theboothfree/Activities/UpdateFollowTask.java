/*
 * Posts a follow or unfollow for the shown user in the background, choosing the action from the
 * activity's following flag. When the post is done it starts loadCurrUser to reload the profile.
 */
package com.landezo.theboothfree.Activities;

import android.os.AsyncTask;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Data.ApiClient;

/**
 * Follows the shown user, or unfollows him if followed, then loads the profile again.
 */
final class UpdateFollowTask extends AsyncTask<Void, Void, Void> {
	final ProfileActivity activity;

	UpdateFollowTask(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			HttpPost post = new HttpPost(ProfileActivity.followUrl);
			post.setHeader("x-flow-meta-user", ApiClient.encode(AccountStore.getAccount(activity.context)[2]));
			post.setHeader("x-flow-meta-followUser", ApiClient.encode(activity.userName));
			post.setHeader("x-flow-meta-action", ApiClient.encode(activity.following ? "unfollow" : "follow"));
			new DefaultHttpClient().execute(post);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs even when the post failed, since errors are only printed, so the reloaded profile
		// reflects whatever the service now reports.
		new loadCurrUser(activity).start();
	}
}
