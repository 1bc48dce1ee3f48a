/*
 * Exchanges the request token and verifier for an access token off the main thread and saves it.
 * The login and upload count are stored only when the service registration returns non-null, and
 * the redirect is posted in every case.
 */
package com.landezo.theboothfree.Activities;

import com.landezo.theboothfree.Data.AccountStore;

import twitter4j.TwitterException;

/** Trades the verifier for an access token, registers the user with the service and stores the account. */
final class TwitterAccessTokenThread extends Thread {
	final TwitterLoginActivity activity;
	final String verifier;

	TwitterAccessTokenThread(TwitterLoginActivity activity, String verifier) {
		this.activity = activity;
		this.verifier = verifier;
	}

	@Override
	public final void run() {
		try {
			activity.accessToken = activity.twitter.getOAuthAccessToken(activity.requestToken, verifier);
			activity.saveAccessToken(activity.accessToken);
			if (activity.registerTwitterUser(activity.accessToken) != null) {
				AccountStore.saveLogin(activity.accessToken.getToken(), activity.hashedTokenSecret, activity.displayName, activity.context);
				activity.prefs.edit().putInt("uploads", activity.uploadCount).commit();
			}
		} catch (TwitterException e) {
			e.printStackTrace();
		}
		// Posted even after a TwitterException, so redirectIfLoggedIn decides the outcome on the
		// main thread.
		activity.handler.post(new TwitterRedirectRunnable(activity));
	}
}
