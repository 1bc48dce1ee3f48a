/*
 * Each tap starts a ProfileActivity keyed by a user name, which it reads from the activity's
 * shared feedItems list.
 */
package com.landezo.theboothfree.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothfree.Objects.FlowItem;

/** Opens the profile of the user who posted the row's item. */
final class FeedItemClickListener implements AdapterView.OnItemClickListener {
	final FeedActivity activity;

	FeedItemClickListener(FeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ProfileActivity.class);
		// The adapter position indexes feedItems directly, so that list must hold the rows in the
		// order they are shown; the item is cast to FlowItem.
		intent.putExtra("EXTRA_USER_NAME", ((FlowItem) activity.feedItems.get(position)).userName);
		activity.startActivity(intent);
	}
}
