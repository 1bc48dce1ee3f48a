package com.landezo.theboothfree.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothfree.Objects.Profile;

/**
 * Chooses the tapped MC and shows the quick actions on its row.
 */
final class McItemClickListener implements AdapterView.OnItemClickListener {
	final TopMCsActivity activity;

	McItemClickListener(TopMCsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.mcSource = (Profile) parent.getItemAtPosition(position);
		activity.quickAction.show(view);
	}
}
