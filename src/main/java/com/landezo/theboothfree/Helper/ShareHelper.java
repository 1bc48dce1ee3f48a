package com.landezo.theboothfree.Helper;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a beat or flow through a send intent carrying its title and link.
 */
public final class ShareHelper {

	public static void shareMedia(String uri, String title, String fileUrl, Activity activity) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, title);
		share.putExtra(Intent.EXTRA_TEXT, title + " " + fileUrl);
		activity.startActivity(Intent.createChooser(share, "Share " + uri));
	}
}
