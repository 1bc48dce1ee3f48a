/*
 * Builds beat rows for the beat screens in two modes. The library constructor keeps its screen,
 * and each row then gets a listener on the user name and one on the drop-down, both bound to the
 * row's position. The other constructor passes null, so the drop-down is hidden. The list is kept
 * so those listeners can read the beat at their position.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Objects.Beat;

import java.util.ArrayList;

/**
 * Beat rows; in the beat library the user opens his profile and the actions button the quick actions.
 */
final class BeatsAdapter extends ArrayAdapter<Beat> {
	final BeatsActivity activity;
	final ArrayList items;

	BeatsAdapter(BeatsActivity activity, Context context, ArrayList items) {
		super(context, R.layout.beat_row, items);
		this.activity = activity;
		this.items = items;
	}

	/** The other beat screens: plain rows, as their own item click offers the actions. */
	BeatsAdapter(DashboardActivity owner, Context context, ArrayList items) {
		this((BeatsActivity) null, context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused. The listeners are set again on each call, so they point at the
		// row's current position and not the one it showed before.
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.beat_row, parent, false);
		Beat beat = getItem(position);
		((TextView) row.findViewById(R.id.beatTitle)).setText(beat.title);
		TextView user = (TextView) row.findViewById(R.id.username);
		user.setText(beat.displayName);
		((TextView) row.findViewById(R.id.beats_list_likes)).setText(getContext().getString(R.string.beats_likes, beat.likes));
		((TextView) row.findViewById(R.id.beats_list_dislikes)).setText(getContext().getString(R.string.beats_dislikes, beat.dislikes));
		View actions = row.findViewById(R.id.dropDown);
		// A null activity means a screen other than the library, whose own item click offers the
		// actions.
		if (activity == null) {
			actions.setVisibility(View.GONE);
		} else {
			user.setOnClickListener(new BeatClickListener(this, position));
			actions.setOnClickListener(new BeatsItemHolder(this, position));
		}
		return row;
	}
}
