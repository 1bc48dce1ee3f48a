package com.landezo.theboothfree.Helper;

import android.app.Activity;
import android.app.AlertDialog;

import com.landezo.theboothfree.Objects.AppConfig;

/**
 * Tells the user that no more beats can be uploaded.
 */
public final class UploadLimitHelper {

	public static void showLimitReached(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("Upload limit reached")
				.setMessage("You can upload up to " + AppConfig.uploadLimit + " beats.")
				.setPositiveButton("OK", null).show();
	}
}
