/*
 * Array adapter over Flow items that fills flows_row views. getView reuses convertView when one is
 * given, otherwise inflates the row with the activity's inflater, then writes three text fields
 * from the Flow at that position.
 */
package com.landezo.theboothfree.Activities;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Objects.Flow;

import java.util.ArrayList;

/**
 * The flow rows of the top, newest and user flows lists: title, display name, likes and dislikes.
 */
final class FlowsAdapter extends ArrayAdapter<Flow> {
	final Activity activity;

	FlowsAdapter(Activity activity, Context context, ArrayList items) {
		super(context, R.layout.flows_row, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with parent and false applies the parent's layout params without attaching the
		// row, since the list adds it itself.
		View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.flows_row, parent, false);
		Flow flow = getItem(position);
		((TextView) row.findViewById(R.id.row_title)).setText(flow.getTitle());
		((TextView) row.findViewById(R.id.row_subtitle)).setText(flow.getDisplayName());
		((TextView) row.findViewById(R.id.row_info)).setText(flow.getLikes() + " likes, " + flow.getDislikes() + " dislikes");
		return row;
	}
}
