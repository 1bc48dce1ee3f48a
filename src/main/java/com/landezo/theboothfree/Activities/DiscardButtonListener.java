package com.landezo.theboothfree.Activities;

import android.view.View;

/** Asks whether to drop the last take. */
final class DiscardButtonListener implements View.OnClickListener {
	final RecordActivity activity;

	DiscardButtonListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showCancelDialog();
	}
}
