package com.landezo.theboothfree.Activities;

import android.content.DialogInterface;

/** Closes the dialog that tells the user this device cannot save flows. */
final class SaveBlockedOkListener implements DialogInterface.OnClickListener {

	SaveBlockedOkListener(RecordActivity activity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
