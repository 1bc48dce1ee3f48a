/*
 * Runnable that hands its activity to CommentActivity.updateComments when the handler runs it.
 */
package com.landezo.theboothfree.Activities;

final class CommentRefreshRunnable implements Runnable {
	final CommentActivity activity;

	CommentRefreshRunnable(CommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		CommentActivity.updateComments(this.activity);
    }
}
