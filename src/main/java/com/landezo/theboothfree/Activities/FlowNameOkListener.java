package com.landezo.theboothfree.Activities;

import android.content.DialogInterface;
import android.widget.EditText;

/** Takes the typed name as the flow's title and saves the flow. */
final class FlowNameOkListener implements DialogInterface.OnClickListener {
	final RecordActivity activity;
	final EditText nameText;

	FlowNameOkListener(RecordActivity activity, EditText nameText) {
		this.activity = activity;
		this.nameText = nameText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.editText.setText(nameText.getText().toString().trim());
		activity.saveFlow();
	}
}
