/*
 * Dialog button handler that fires an ACTION_VIEW Intent for a market: search URI; startActivity
 * throws if no installed app handles that scheme.
 */
package com.landezo.theboothfree.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Opens the store's free apps. */
final class OpenFreeAppsListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	OpenFreeAppsListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=free+apps")));
	}
}
