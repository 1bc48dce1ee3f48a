/*
 * Downloads the beat from the service's media path into the shared temporary file off the main
 * thread, stores it as the activity's beat and checks free storage. It then posts the outcome to
 * the activity's handler, which dismisses the progress dialog and either prepares a player on the
 * file and shows the controls or shows the failure.
 */
package com.landezo.theboothfree.Activities;

import android.media.MediaPlayer;

import com.landezo.theboothfree.Helper.StorageUtil;
import com.landezo.theboothfree.Objects.AppConfig;
import com.landezo.theboothfree.Objects.Beat;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Fetches the beat to the temporary file, checks free space, then readies the session on the main thread. */
final class PrepareThread extends Thread {
	final RecordActivity activity;

	PrepareThread(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean fetched = false;
		try {
			File file = new File(RecordActivity.tmpFilePath);
			file.getParentFile().mkdirs();
			InputStream in = new URL(AppConfig.baseUrl + "/media/" + activity.beatUri).openStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			activity.beat = new Beat(new JSONObject().put("id", activity.beatId).put("uri", activity.beatUri));
			// Free bytes become whole megabytes by integer division, so 1.9 MB counts as 1, and
			// that number must strictly exceed the minimum.
			fetched = StorageUtil.getFreeBytes() / (1024 * 1024) > AppConfig.minFreeSpaceMb;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		final boolean ready = fetched;
		activity.handler.post(new Runnable() {
			public void run() {
				activity.progressDialog.dismiss();
				try {
					if (ready) {
						activity.tempPlayer = new MediaPlayer();
						activity.tempPlayer.setDataSource(RecordActivity.tmpFilePath);
						activity.tempPlayer.prepare();
						if (activity.playbackPaths == null) activity.showIdleControls();
						else activity.showReadyControls();
						return;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Reached when the download or space check failed and also when preparing the
				// player threw; the early return skips it on success.
				activity.showPrepareFailure();
			}
		});
	}
}
