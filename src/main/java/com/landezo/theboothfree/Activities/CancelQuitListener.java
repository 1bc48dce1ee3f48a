/*
 * Cancels the dialog it is attached to, so the dialog closes and the home screen stays as it was.
 */
package com.landezo.theboothfree.Activities;

import android.content.DialogInterface;

/** Stays on the home screen. */
final class CancelQuitListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	CancelQuitListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
