/*
 * Background load for CommentActivity: fetches the poster's avatar, then the media's comments, and
 * always posts refreshRunnable to the activity's handler so the results are shown on the handler's
 * thread.
 */
package com.landezo.theboothfree.Activities;

import com.landezo.theboothfree.Data.ApiClient;

final class CommentLoadThread extends Thread {
	
	final CommentActivity activity;

	CommentLoadThread(CommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
    		this.activity.avatar = CommentActivity.downloadBitmap(this.activity.userImageUrl);
			this.activity.comments  = ApiClient.getComments("/comments/get", this.activity.mediaId, this.activity.mediaType, this.activity.context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.activity.handler.post(this.activity.refreshRunnable);
	}
}
