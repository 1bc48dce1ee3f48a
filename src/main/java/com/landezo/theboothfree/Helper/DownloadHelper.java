/*
 * Downloads a media file into the public Music folder. It does the work on its own thread and
 * reports the result in a toast on the UI thread. Creating the object starts the download, and no
 * method needs to be called.
 */
package com.landezo.theboothfree.Helper;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves a media file to the Music folder of external storage on its own thread and tells the user.
 */
public final class DownloadHelper implements Runnable {

	private final String uri;
	private final String fileUrl;
	private final Activity activity;

	public DownloadHelper(String uri, String fileUrl, Activity activity) {
		this.uri = uri;
		this.fileUrl = fileUrl;
		this.activity = activity;
		// The thread starts inside the constructor, so each new DownloadHelper runs exactly one
		// download.
		new Thread(this).start();
	}

	@Override
	public void run() {
		String message;
		try {
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
			// The result of mkdirs is ignored. If the folder is missing, opening the file throws
			// and the failure message is shown.
			dir.mkdirs();
			// uri is used as the file name, and an existing file with that name is overwritten.
			File file = new File(dir, uri);
			InputStream in = new URL(fileUrl).openStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			message = "Saved to " + file.getPath();
		} catch (Exception e) {
			// Any failure, whether in the network, storage or URL, gives the same message.
			message = "Download failed";
		}
		final String text = message;
		// Toasts must be shown on the UI thread, and run is on the download thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
			}
		});
	}
}
