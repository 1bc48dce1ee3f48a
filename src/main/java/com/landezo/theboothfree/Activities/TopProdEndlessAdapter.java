/*
 * Wraps a ProfileAdapter in EndlessAdapter. cacheInBackground fetches the next page into the
 * activity's pendingProducers off the main thread, then appendCachedData adds that page and
 * advances the page count.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.commonsware.cwac.endless.EndlessAdapter;

import com.landezo.theboothfree.Data.ApiClient;

import java.util.ArrayList;

/**
 * Pages more top producers into the list as it scrolls, from threshold + currentPage * pageSize.
 */
final class TopProdEndlessAdapter extends EndlessAdapter {
	final TopProdActivity activity;

	TopProdEndlessAdapter(TopProdActivity activity, ArrayList list) {
		super(new ProfileAdapter(activity, activity, list));
		this.activity = activity;
		activity.threshold = list.size();
		activity.currentPage = 0;
	}

	@Override
	protected View getPendingView(ViewGroup parent) {
		return new ProgressBar(activity);
	}

	@Override
	protected boolean cacheInBackground() throws Exception {
		// Example: with 50 initial rows and a pageSize of 10, page 0 requests /50/59 and page 1
		// requests /60/69.
		int from = activity.threshold + activity.currentPage * activity.pageSize;
		activity.pendingProducers = ApiClient.getProfiles("/users/top/producers/" + from + "/" + (from + activity.pageSize - 1), activity.context);
		// A short page returns false, which tells EndlessAdapter that no more pages remain.
		return activity.pendingProducers.size() == activity.pageSize;
	}

	@Override
	protected void appendCachedData() {
		// After a failed fetch there is nothing to add.
		if (activity.pendingProducers != null) {
			((ProfileAdapter) getWrappedAdapter()).addAll(activity.pendingProducers);
			activity.currentPage++;
			activity.pendingProducers = null;
		}
	}
}
