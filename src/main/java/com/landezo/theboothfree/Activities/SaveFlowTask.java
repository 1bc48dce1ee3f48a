/*
 * Uploads the recorded take as a flow over the current beat. The title is read when the task is
 * created, the save button stays disabled while the post runs, and the result decides whether the
 * screen closes or the button comes back.
 */
package com.landezo.theboothfree.Activities;

import android.os.AsyncTask;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Data.ApiClient;

import java.io.File;

/** Sends the take to the service as a flow over the beat; on success the screen closes. */
final class SaveFlowTask extends AsyncTask<String, Void, Boolean> {
	final RecordActivity activity;
	final String title;

	SaveFlowTask(RecordActivity activity) {
		this.activity = activity;
		// Read in the constructor, on the thread that creates the task, rather than in
		// doInBackground, because views belong to the main thread.
		this.title = activity.editText.getText().toString().trim();
	}

	@Override
	protected final void onPreExecute() {
		activity.saveButton.setEnabled(false);
	}

	@Override
	protected final Boolean doInBackground(String... params) {
		try {
			HttpPost post = new HttpPost(RecordActivity.flowsServiceUrl + "/flow");
			post.setHeader("x-flow-meta-user", ApiClient.encode(AccountStore.getAccountInfo(activity.context)[2]));
			post.setHeader("x-flow-meta-title", ApiClient.encode(title));
			post.setHeader("x-flow-meta-beatID", ApiClient.encode(Integer.toString(activity.beat.getId())));
			post.setEntity(new FileEntity(new File(activity.playbackPaths[0]), "binary/octet-stream"));
			// Only status 200 counts as success; any other code, or an exception, yields false.
			return new DefaultHttpClient().execute(post).getStatusLine().getStatusCode() == 200;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Override
	protected final void onPostExecute(Boolean ok) {
		if (ok) {
			activity.markSaved();
			activity.showToast("Flow saved");
			activity.finish();
		} else {
			activity.saveButton.setEnabled(true);
			activity.showToast("Saving the flow failed");
		}
	}
}
