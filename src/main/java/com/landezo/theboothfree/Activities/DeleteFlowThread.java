/*
 * Removes a flow on the service in the background. Both headers carry Base64 of UTF-8 bytes
 * without line breaks. Failures are only printed, so the reload starts either way, and it runs on
 * a new thread rather than this one.
 */
package com.landezo.theboothfree.Activities;

import android.util.Base64;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Objects.AppConfig;
import com.landezo.theboothfree.Objects.Flow;

/**
 * Deletes one of the owner's flows on the service, then reloads the list.
 */
final class DeleteFlowThread extends Thread {
	final UserFlowsActivity activity;
	final Flow flow;

	DeleteFlowThread(UserFlowsActivity activity, Flow flow) {
		this.activity = activity;
		this.flow = flow;
	}

	@Override
	public final void run() {
		try {
			HttpPost post = new HttpPost(AppConfig.baseUrl + "/FlowsService/flowsservice.svc/Delete/Flow");
			post.setHeader("x-flow-meta-user", Base64.encodeToString(AccountStore.getAccount(activity.context)[2].getBytes("UTF-8"), Base64.NO_WRAP));
			post.setHeader("x-flow-meta-mediaID", Base64.encodeToString(Integer.toString(flow.getId()).getBytes("UTF-8"), Base64.NO_WRAP));
			new DefaultHttpClient().execute(post);
		} catch (Exception e) {
			e.printStackTrace();
		}
		new UserFlowsLoadThread(activity).start();
	}
}
