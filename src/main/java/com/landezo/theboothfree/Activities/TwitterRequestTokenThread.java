package com.landezo.theboothfree.Activities;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import twitter4j.TwitterException;

/** Gets a request token and opens Twitter's sign-in page, whose callback returns through onNewIntent. */
final class TwitterRequestTokenThread extends Thread {
	final TwitterLoginActivity activity;

	// The page opens in the browser: the unattached WebView could not show it nor pass on the callback.
	TwitterRequestTokenThread(TwitterLoginActivity activity, WebView webView) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			activity.requestToken = activity.twitter.getOAuthRequestToken("dabooth-to-twitter-android:///");
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.requestToken.getAuthenticationURL())));
		} catch (TwitterException e) {
			e.printStackTrace();
		}
	}
}
