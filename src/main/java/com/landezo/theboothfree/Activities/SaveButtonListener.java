package com.landezo.theboothfree.Activities;

import android.view.View;

/** Saves the take under the title typed on screen, or asks for a name when there is none. */
final class SaveButtonListener implements View.OnClickListener {
	final RecordActivity activity;

	SaveButtonListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.editText.getText().toString().trim().length() == 0) {
			activity.showNameDialog();
		} else {
			activity.saveFlow();
		}
	}
}
