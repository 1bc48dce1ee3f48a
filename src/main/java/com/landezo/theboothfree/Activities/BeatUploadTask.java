/*
 * Runs the upload in the background and reports on the main thread. doInBackground copies the
 * chosen file, posts the copy with the user and title headers, deletes the copy and, on status
 * 200, saves the Uploads header value. onPostExecute then reports the result.
 */
package com.landezo.theboothfree.Activities;

import android.os.AsyncTask;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Data.ApiClient;

/** Sends a copy of the picked mp3 as a beat, stores the new upload count and tells the user. */
final class BeatUploadTask extends AsyncTask<Void, Void, Boolean> {
	final UploadBeatActivity activity;

	BeatUploadTask(UploadBeatActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Boolean doInBackground(Void... params) {
		// Counts every attempt, failed ones included; onPostExecute resets the count only after a
		// success.
		activity.uploadAttempts++;
		try {
			activity.copyRecursively(activity.selectedFile, activity.beatFile);
			HttpPost post = new HttpPost(UploadBeatActivity.uploadUrl + "/beat");
			post.setHeader("x-flow-meta-user", ApiClient.encode(AccountStore.getAccountInfo(activity.context)[2]));
			post.setHeader("x-flow-meta-title", ApiClient.encode(activity.beatTitle));
			post.setEntity(new FileEntity(activity.beatFile, "audio/mpeg"));
			HttpResponse response = new DefaultHttpClient().execute(post);
			// The copy is removed as soon as a reply arrives, whatever its status.
			activity.beatFile.delete();
			if (response.getStatusLine().getStatusCode() != 200) return false;
			// A missing or non-numeric Uploads header throws into the catch, and the upload is
			// reported as failed.
			Header uploads = response.getFirstHeader("Uploads");
			UploadBeatActivity.prefs.edit().putInt("uploads", Integer.parseInt(uploads.getValue())).commit();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	protected final void onPostExecute(Boolean ok) {
		// Only a success closes the screen; a failure leaves it open for another try.
		if (ok) {
			activity.resetUploadAttempts();
			activity.showToast("Beat uploaded");
			activity.finish();
		} else {
			activity.showToast("Upload failed");
		}
	}
}
