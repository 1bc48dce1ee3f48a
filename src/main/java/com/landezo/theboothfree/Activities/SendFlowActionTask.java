/*
 * Posts a flow action to a URL ending in the given value. Each of the three constructors takes the
 * context, chosen flow and base URL from a different list screen. The user name and flow id are
 * sent as unwrapped Base64 header values, the response is ignored and errors are only printed.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.util.Base64;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Objects.Flow;

/**
 * Posts a Like or Dislike of a flow for the stored account's user, off the main thread.
 */
final class SendFlowActionTask extends Thread {
	final Context context;
	final Flow flow;
	final String url;

	SendFlowActionTask(FlowsActivity activity, String value) {
		// The flow is captured now, so selecting another flow on the screen afterwards does not
		// change which flow the post names.
		this(activity.appContext, activity.selectedFlow, FlowsActivity.likeUrl + "/" + value);
	}

	SendFlowActionTask(NewestFlowsActivity activity, String value) {
		this(activity.appContext, activity.currentFlow, NewestFlowsActivity.flowLikeUrl + "/" + value);
	}

	SendFlowActionTask(UserFlowsActivity activity, String value) {
		this(activity.context, activity.currentFlow, UserFlowsActivity.flowLikeUrl + "/" + value);
	}

	private SendFlowActionTask(Context context, Flow flow, String url) {
		this.context = context;
		this.flow = flow;
		this.url = url;
	}

	@Override
	public final void run() {
		try {
			HttpPost post = new HttpPost(url);
			post.setHeader("x-flow-meta-user", Base64.encodeToString(AccountStore.getAccount(context)[2].getBytes("UTF-8"), Base64.NO_WRAP));
			post.setHeader("x-flow-meta-flowID", Base64.encodeToString(Integer.toString(flow.getId()).getBytes("UTF-8"), Base64.NO_WRAP));
			new DefaultHttpClient().execute(post);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
