package com.landezo.theboothfree.Activities;

import android.os.AsyncTask;

import com.landezo.theboothfree.Data.AccountStore;

/** Fetches the service's message and keeps it for the home popup. */
final class MessageFetchTask extends AsyncTask<Void, Void, Void> {
	final HomeActivity activity;

	MessageFetchTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		activity.loadMessage();
		AccountStore.saveMessage(activity.messageText, activity);
		return null;
	}
}
