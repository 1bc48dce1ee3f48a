/*
 * Dialog button handler that needs no screen state: dialog.cancel closes the dialog and fires any
 * cancel listener it has.
 */
package com.landezo.theboothfree.Activities;

import android.content.DialogInterface;

/** Closes the name dialog without saving. */
final class FlowNameCancelListener implements DialogInterface.OnClickListener {

	FlowNameCancelListener(RecordActivity activity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
