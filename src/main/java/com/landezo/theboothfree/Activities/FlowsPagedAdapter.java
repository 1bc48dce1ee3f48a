package com.landezo.theboothfree.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import com.commonsware.cwac.endless.EndlessAdapter;

import com.landezo.theboothfree.Data.ApiClient;
import com.landezo.theboothfree.Objects.Flow;

import java.util.ArrayList;

/**
 * Pages more top flows into the list as the user scrolls, pageSize + 1 at a time.
 */
final class FlowsPagedAdapter extends EndlessAdapter {
	final FlowsActivity activity;

	FlowsPagedAdapter(FlowsActivity activity, ArrayList list) {
		super(new FlowsAdapter(activity, activity, list));
		this.activity = activity;
	}

	@Override
	protected View getPendingView(ViewGroup parent) {
		return new ProgressBar(activity);
	}

	@Override
	protected boolean cacheInBackground() throws Exception {
		// A failed fetch leaves the threshold at the row count, so nothing is appended.
		activity.loadThreshold = getWrappedAdapter().getCount();
		activity.offset = activity.loadThreshold + activity.pageSize;
		activity.flowCache = ApiClient.getFlows("/flows/" + activity.loadThreshold + "/" + activity.offset, activity.appContext);
		activity.loadThreshold += activity.flowCache.size();
		return !activity.flowCache.isEmpty();
	}

	@Override
	protected void appendCachedData() {
		if (getWrappedAdapter().getCount() < activity.loadThreshold) {
			ArrayAdapter<Flow> adapter = (ArrayAdapter<Flow>) getWrappedAdapter();
			for (Object flow : activity.flowCache) adapter.add((Flow) flow);
		}
	}
}
