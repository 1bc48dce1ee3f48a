/*
 * Removes a beat from the user's list on the service. Both headers carry Base64 of UTF-8 bytes.
 * Failures are only printed, so the list is reloaded whether or not the delete went through.
 */
package com.landezo.theboothfree.Activities;

import android.util.Base64;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Objects.AppConfig;
import com.landezo.theboothfree.Objects.Beat;

/**
 * Deletes one of the user's own beats, then loads the list again on this thread.
 */
final class BeatDeleteThread extends Thread {
	final UserBeatsActivity activity;
	final Beat beat;

	BeatDeleteThread(UserBeatsActivity activity, Beat beat) {
		this.activity = activity;
		this.beat = beat;
	}

	@Override
	public final void run() {
		try {
			HttpPost post = new HttpPost(AppConfig.baseUrl + "/FlowsService/flowsservice.svc/Delete/Beat");
			// NO_WRAP keeps the Base64 text on one line, since a header value cannot hold a line
			// break.
			post.setHeader("x-flow-meta-user", Base64.encodeToString(AccountStore.getAccount(activity.context)[2].getBytes("UTF-8"), Base64.NO_WRAP));
			post.setHeader("x-flow-meta-mediaID", Base64.encodeToString(Integer.toString(beat.id).getBytes("UTF-8"), Base64.NO_WRAP));
			new DefaultHttpClient().execute(post);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// run is called directly instead of start, so the reload waits for the delete above to
		// finish.
		new UserBeatsLoadThread(activity).run();
	}
}
