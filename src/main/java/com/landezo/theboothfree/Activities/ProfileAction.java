package com.landezo.theboothfree.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Data.ApiClient;
import com.landezo.theboothfree.Objects.Profile;

/**
 * The actions on a listed profile: 1 opens it, 2 follows its user (posted on this thread).
 */
final class ProfileAction extends Thread {
	final Context context;
	final String followUser;

	ProfileAction(Context context, String followUser) {
		this.context = context;
		this.followUser = followUser;
	}

	static void perform(Activity activity, Profile profile, int actionId) {
		// No profile is chosen before a row is tapped, nor on the paged list's loading row.
		if (profile == null) return;
		if (actionId == 1) {
			Intent intent = new Intent(activity, ProfileActivity.class);
			intent.putExtra("EXTRA_USER_NAME", profile.name);
			activity.startActivity(intent);
		}
		if (actionId == 2) new ProfileAction(activity.getApplicationContext(), profile.name).start();
	}

	@Override
	public final void run() {
		try {
			HttpPost post = new HttpPost(ProfileActivity.followUrl);
			post.setHeader("x-flow-meta-user", ApiClient.encode(AccountStore.getAccount(context)[2]));
			post.setHeader("x-flow-meta-followUser", ApiClient.encode(followUser));
			post.setHeader("x-flow-meta-action", ApiClient.encode("follow"));
			new DefaultHttpClient().execute(post);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
