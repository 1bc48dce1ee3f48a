package com.landezo.theboothfree.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.commonsware.cwac.endless.EndlessAdapter;

import com.landezo.theboothfree.Data.ApiClient;

import java.util.ArrayList;

/**
 * Pages more top MCs into the list as it scrolls, pageSize at a time from thresholdCount on.
 */
final class McPagedListAdapter extends EndlessAdapter {
	final TopMCsActivity activity;

	McPagedListAdapter(TopMCsActivity activity, ArrayList list) {
		super(new ProfileAdapter(activity, activity, list));
		this.activity = activity;
		activity.thresholdCount = list.size();
	}

	@Override
	protected View getPendingView(ViewGroup parent) {
		return new ProgressBar(activity);
	}

	@Override
	protected boolean cacheInBackground() throws Exception {
		activity.pageOffset = activity.thresholdCount + activity.pageSize - 1;
		activity.cachedMcs = ApiClient.getProfiles("/users/top/mcs/" + activity.thresholdCount + "/" + activity.pageOffset, activity.context);
		return activity.cachedMcs.size() == activity.pageSize;
	}

	@Override
	protected void appendCachedData() {
		// After a failed fetch there is nothing to add.
		if (activity.cachedMcs != null) {
			((ProfileAdapter) getWrappedAdapter()).addAll(activity.cachedMcs);
			activity.thresholdCount = activity.pageOffset + 1;
			activity.cachedMcs = null;
		}
	}
}
