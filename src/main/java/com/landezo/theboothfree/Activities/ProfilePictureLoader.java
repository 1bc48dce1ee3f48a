package com.landezo.theboothfree.Activities;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Downloads a profile picture and shows it in its row, unless the row has moved on to another.
 */
final class ProfilePictureLoader extends Thread {
	final ImageView view;
	final String url;

	ProfilePictureLoader(ImageView view, String url) {
		this.view = view;
		this.url = url;
	}

	@Override
	public final void run() {
		final Bitmap picture = ProfileActivity.downloadBitmap(url);
		if (picture != null) view.post(new Runnable() {
			public void run() {
				if (url.equals(view.getTag())) view.setImageBitmap(picture);
			}
		});
	}
}
