package com.landezo.theboothfree.Activities;

import android.os.Bundle;

import com.facebook.android.Facebook;

/** A stored session that expired: once authorised again it goes on as a new login. */
final class FacebookLoginCallback implements Facebook.DialogListener {
	final LoginActivity activity;

	FacebookLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(Bundle values) {
		new FacebookLoginListener(activity).onComplete(values);
	}
}
