/*
 * Sends a like or dislike for one beat to the service in the background. Each package-visible
 * constructor reads the URL constant and current beat of one screen and hands them to the private
 * one, so run needs only the context, URL and beat id. The reply is ignored, and failures are only
 * printed.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Data.ApiClient;
import com.landezo.theboothfree.Objects.Beat;

/**
 * Posts the value ("Like" or "Dislike") for the screen's current beat, as LikeRunnable does.
 */
final class BeatActionThread extends Thread {
	final Context context;
	final String url;
	final int beatID;

	BeatActionThread(BeatsActivity activity, String value) {
		// For example, a value of Like gives likeUrl followed by /Like.
		this(activity.context, BeatsActivity.likeUrl + "/" + value, activity.currentBeat);
	}

	BeatActionThread(NewestBeatsActivity activity, String value) {
		this(activity.appContext, NewestBeatsActivity.beatLikeUrl + "/" + value, activity.currentBeat);
	}

	BeatActionThread(SearchBeatActivity activity, String value) {
		this(activity.context, SearchBeatActivity.beatLikeUrl + "/" + value, activity.currentBeat);
	}

	BeatActionThread(RecordBeatsActivity activity, String value) {
		this(activity.context, RecordBeatsActivity.beatLikeUrl + "/" + value, activity.currentBeat);
	}

	/**
	 * The id is read here, so choosing another beat before run starts does not change which beat
	 * is rated.
	 */
	private BeatActionThread(Context context, String url, Beat beat) {
		this.context = context;
		this.url = url;
		this.beatID = beat.getId();
	}

	@Override
	public final void run() {
		String[] accountInfo = AccountStore.getCredentials(context);
		try {
			HttpPost httppost = new HttpPost(url);
			// The first two credential entries form the Basic user:password pair, and the third
			// goes in its own header.
			httppost.setHeader("Authorization", "Basic " + ApiClient.encode(accountInfo[0] + ":" + accountInfo[1]));
			httppost.setHeader("x-flow-meta-user", ApiClient.encode(accountInfo[2]));
			httppost.setHeader("x-flow-meta-beatID", ApiClient.encode(Integer.toString(beatID)));
			new DefaultHttpClient().execute(httppost);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
