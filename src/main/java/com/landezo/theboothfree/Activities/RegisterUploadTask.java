/*
 * Runs registration in the background, with or without a picture depending on whether an image
 * file was picked, and toasts the server's answer on the main thread.
 */
package com.landezo.theboothfree.Activities;

import android.content.Intent;
import android.os.AsyncTask;

import com.landezo.theboothfree.Data.AccountStore;

/** Sends the registration off the main thread and shows the answer; a new user is logged in. */
final class RegisterUploadTask extends AsyncTask<Void, Void, String> {
	final RegisterActivity activity;

	RegisterUploadTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final String doInBackground(Void... params) {
		return activity.imageFile != null ? activity.registerUser() : activity.registerUserNoPic();
	}

	@Override
	protected final void onPostExecute(String result) {
		if (result != null)
			activity.showToast(result);
		// Only the exact text "Registration successful" stores the login, opens home and closes
		// this screen; null or any other answer keeps the form.
		if ("Registration successful".equals(result)) {
			AccountStore.saveLogin(activity.emailText, activity.passwordText, activity.usernameText, activity.context);
			activity.startActivity(new Intent(activity.context, HomeActivity.class));
			activity.finish();
		}
	}
}
