/*
 * Fills feed rows by letting ArrayAdapter inflate or recycle the row, then replacing its text with
 * the feed_row_text format of the item's display name, type and title. The cast in getView needs
 * the feed_row layout to be a single TextView.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Objects.FlowItem;

import java.util.ArrayList;

/** A row per feed item: who posted which beat or flow. */
final class FeedAdapter extends ArrayAdapter<FlowItem> {
	final FeedActivity activity;

	@SuppressWarnings("unchecked")
	FeedAdapter(Context context, FeedActivity activity, ArrayList items) {
		super(context, R.layout.feed_row, items);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		FlowItem item = getItem(position);
		row.setText(activity.getString(R.string.feed_row_text, item.displayName, item.type, item.title));
		return row;
	}
}
