/*
 * ArrayAdapter's own getView first fills text1 of the rows layout with the item's toString. That
 * text is then replaced by the beat's title, and text2 gets the counts, for example "3 likes, 1
 * dislikes".
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Objects.Beat;

import java.util.ArrayList;

/**
 * The user's beats: title, then likes and dislikes.
 */
final class UserBeatsAdapter extends ArrayAdapter<Beat> {

	UserBeatsAdapter(UserBeatsActivity activity, Context context, ArrayList<Beat> list) {
		super(context, R.layout.rows, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		Beat beat = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(beat.title);
		((TextView) row.findViewById(android.R.id.text2)).setText(beat.likes + " likes, " + beat.dislikes + " dislikes");
		return row;
	}
}
