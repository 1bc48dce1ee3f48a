package com.landezo.theboothfree.Objects;

import android.content.Context;

import com.landezo.theboothfree.Data.AccountStore;

import java.util.ArrayList;

/**
 * Keeps the last fetched news feed for this process and records when it was fetched.
 */
public final class FeedRepository {

	private static ArrayList cachedFeed = new ArrayList();

	public static ArrayList getCachedFeed() {
		return cachedFeed;
	}

	public static void saveFeed(ArrayList feed, Context context) {
		cachedFeed = feed;
		AccountStore.saveLastFeedUpdate(System.currentTimeMillis(), context);
	}
}
