/*
 * Handles a finished Facebook login in two stages. onComplete runs on the dialog's callback, saves
 * the token, expiry and user name, and starts the task. doInBackground posts the registration, and
 * onPostExecute saves the login and moves on. An AsyncTask can run only once, so each login needs
 * a new instance.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;

import com.facebook.android.Facebook;
import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Helper.PasswordEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/** A new Facebook login: keeps the session, registers the user with the service and goes home. */
final class FacebookLoginListener extends AsyncTask<Void, Void, String> implements Facebook.DialogListener {
	final LoginActivity activity;
	SharedPreferences prefs;
	String token, password, userName;

	FacebookLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Bundle values) {
		prefs = activity.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
		token = activity.facebookSession.getAccessToken();
		password = PasswordEncoder.encode(token);
		// Made once from the first token, so the user keeps his name when the token changes.
		userName = prefs.getString("fbusername", "fb_" + token.substring(0, 8));
		// The name is written back, so the default built from this token is used only on the first
		// login; for example, a token starting abcdefgh gives fb_abcdefgh.
		prefs.edit().putString("fbaccess_token", token).putLong("fbaccess_expires", activity.facebookSession.getAccessExpires())
				.putString("fbusername", userName).commit();
		execute();
	}

	@Override
	protected final String doInBackground(Void... params) {
		String status = null;
		try {
			HttpPost request = new HttpPost(LoginActivity.facebookRegisterUrl);
			// Each value is Base64 of its UTF-8 bytes with NO_WRAP, which keeps header values on
			// one line. The user name also serves as the display name.
			request.setHeader("x-user-meta-useremail", Base64.encodeToString(token.getBytes("UTF-8"), Base64.NO_WRAP));
			request.setHeader("x-user-meta-username", Base64.encodeToString(userName.getBytes("UTF-8"), Base64.NO_WRAP));
			request.setHeader("x-user-meta-displayname", Base64.encodeToString(userName.getBytes("UTF-8"), Base64.NO_WRAP));
			request.setHeader("x-flow-meta-password", Base64.encodeToString(password.getBytes("UTF-8"), Base64.NO_WRAP));
			HttpResponse response = new DefaultHttpClient().execute(request);
			status = response.getFirstHeader("RegisterStatus").getValue();
			// Written here and read in onPostExecute, which AsyncTask runs afterwards on the main
			// thread. If only this header fails, status is already set, and the login goes on with
			// the previous count.
			activity.uploadCount = Integer.parseInt(response.getFirstHeader("Uploads").getValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	@Override
	protected final void onPostExecute(String status) {
		// A null status means the request or the RegisterStatus read failed; the login is then not
		// saved, and the screen stays where it is.
		if (status == null) return;
		AccountStore.saveLogin(token, password, userName, activity);
		prefs.edit().putInt("uploads", activity.uploadCount).commit();
		activity.proceedToHome();
	}
}
