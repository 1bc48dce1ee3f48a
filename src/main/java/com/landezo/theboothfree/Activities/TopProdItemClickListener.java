package com.landezo.theboothfree.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.landezo.theboothfree.Objects.Profile;

/**
 * Chooses the tapped producer and shows the quick actions on its row.
 */
final class TopProdItemClickListener implements AdapterView.OnItemClickListener {
	final TopProdActivity activity;

	TopProdItemClickListener(TopProdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.producerInfo = (Profile) parent.getItemAtPosition(position);
		activity.actionMenu.show(view);
	}
}
