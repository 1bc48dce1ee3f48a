/*
 * Shows the rate-the-app dialog. Rate and No thanks both save the flag "dontshowagain" through the
 * editor the caller passes in, so the caller can stop asking. Remind me later saves nothing.
 */
package com.landezo.theboothfree.Helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app: Rate opens the store page, Rate and No thanks stop the question.
 */
public final class RateDialogHelper {

	public static void showRateDialog(final Activity activity, final SharedPreferences.Editor editor) {
		new AlertDialog.Builder(activity).setTitle("Rate The Booth")
				.setMessage("If you enjoy The Booth, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The flag is committed before the store is opened, so it stays set even
						// if no app can handle the market link.
						editor.putBoolean("dontshowagain", true).commit();
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + activity.getPackageName())));
					}
				}).setNeutralButton("Remind me later", null)
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Declining only saves the flag, and the dialog closes by itself.
						editor.putBoolean("dontshowagain", true).commit();
					}
				}).show();
	}
}
