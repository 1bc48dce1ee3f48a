package com.landezo.theboothfree.Activities;

import android.os.AsyncTask;

/**
 * Posts the typed comment off the main thread, then reloads the comments.
 */
final class SubmitCommentTask extends AsyncTask<Void, Void, Integer> {
	final CommentActivity activity;

	SubmitCommentTask(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return activity.postComment();
	}

	@Override
	protected void onPostExecute(Integer code) {
		activity.loadComments();
	}
}
