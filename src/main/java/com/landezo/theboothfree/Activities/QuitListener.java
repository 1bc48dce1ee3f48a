package com.landezo.theboothfree.Activities;

import android.content.DialogInterface;

/** Quits the app: home and the screens below it close. */
final class QuitListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	QuitListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finishAffinity();
	}
}
