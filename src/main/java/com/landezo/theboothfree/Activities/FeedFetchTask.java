package com.landezo.theboothfree.Activities;

import android.os.AsyncTask;

import com.landezo.theboothfree.Objects.FeedRepository;

/** Fetches the news feed and keeps it with the time of the update. */
final class FeedFetchTask extends AsyncTask<Void, Void, Void> {
	final HomeActivity activity;

	FeedFetchTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		activity.loadFeed();
		FeedRepository.saveFeed(activity.feedItems, activity);
		return null;
	}
}
