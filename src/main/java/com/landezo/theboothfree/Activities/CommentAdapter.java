/*
 * Fills the flows_row layout with one comment per row, reading userName, text and date from each
 * JSON object. A missing key gives empty text, or a date of 0, which shows as the epoch.
 */
package com.landezo.theboothfree.Activities;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landezo.theboothfree.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * The comment rows: the writer's user name, the text and the date.
 */
final class CommentAdapter extends ArrayAdapter<JSONObject> {
	final Activity activity;

	CommentAdapter(Activity activity, Context context, ArrayList items) {
		super(context, R.layout.flows_row, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled when the list offers one.
		View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.flows_row, parent, false);
		JSONObject comment = getItem(position);
		((TextView) row.findViewById(R.id.row_title)).setText(comment.optString("userName"));
		((TextView) row.findViewById(R.id.row_subtitle)).setText(comment.optString("text"));
		((TextView) row.findViewById(R.id.row_info)).setText(DateFormat.getDateTimeInstance().format(new Date(comment.optLong("date"))));
		return row;
	}
}
