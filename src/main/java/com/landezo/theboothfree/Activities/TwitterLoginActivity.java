/*
 * Signs a user in through Twitter OAuth and hands off to the home screen once an account is
 * stored. If the UserDetails preferences hold a saved access token, the Twitter client is rebuilt
 * from it. Otherwise a request-token thread starts, and the browser callback that arrives in
 * onNewIntent passes its verifier to an access-token thread. saveAccessToken persists the token
 * pair that onCreate looks for. registerTwitterUser posts the user's details to the register
 * service, returns its status and stores the upload count.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.webkit.WebView;

import com.landezo.theboothfree.Helper.PasswordEncoder;
import com.landezo.theboothfree.Objects.AppConfig;
import com.landezo.theboothfree.Data.AccountStore;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class TwitterLoginActivity extends DashboardActivity {

	Context context;
	/**
	 * Set by registerTwitterUser from the encoded token secret, which is also sent as the password
	 * header.
	 */
	String hashedTokenSecret;
	SharedPreferences prefs;

	private final static String twitterRegisterUrl = AppConfig.serverUrl+"/RegisterService/register.svc/twitterregister";
	private final static String loginUrl = AppConfig.serverUrl+"/RegisterService/register.svc/login";

	Twitter twitter;
	RequestToken requestToken;
	private String oauthToken = null;
	String displayName = null;
	private String callbackUrl = null;

	/**
	 * Parsed from the Uploads response header. It keeps its previous value if registration fails
	 * before that header is read.
	 */
	int uploadCount = 0;

	final Handler handler = new Handler();
	AccessToken accessToken = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getApplicationContext();
		prefs = getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
		// The presence of this key alone picks the branch. The secret is read with a null default,
		// so a missing secret still produces an AccessToken, built with null.
		if (prefs.contains("twitterAccessToken")) {
			String twitterAccessToken = prefs.getString("twitterAccessToken",
					null);
			String twitterAccessTokenSecret = prefs.getString(
					"twitterAccessTokenSecret", null);

			twitter = new TwitterFactory().getInstance();
			twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY",
					"YOUR_TWITTER_CONSUMER_SECRET");
			AccessToken twitterAccessTokenObject = new AccessToken(
					twitterAccessToken, twitterAccessTokenSecret);
			twitter.setOAuthAccessToken(twitterAccessTokenObject);

			redirectIfLoggedIn();
		} else {
			try {
				twitter = new TwitterFactory().getInstance();

				twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY",
						"YOUR_TWITTER_CONSUMER_SECRET");
				// The WebView is created with this activity but is not attached to any layout
				// here. It is handed to the request-token thread.
				WebView myWebView = new WebView(this);
				TwitterRequestTokenThread t = new TwitterRequestTokenThread(this,myWebView);
                t.start();
				} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	  @Override
	    protected void onResume()
	    {
	    	super.onResume();
	    	redirectIfLoggedIn();
	    }
	   public final void redirectIfLoggedIn()
	    {
		    	String[] account = AccountStore.getAccount(context);
				// The empty-string test comes first and is null-safe. A non-empty value in slot 0
				// counts as logged in, and finish removes this screen from the back stack.
				if(!"".equals(account[0])  && account[0] != null)
				{
					Intent dashEntry = new Intent(getApplicationContext(), HomeActivity.class);
					startActivity(dashEntry);
					finish();
				}
	    }
	   @Override
		protected void onNewIntent(Intent intent)
		{
			super.onNewIntent(intent);
			Uri uri = intent.getData();
			// Only callbacks with this scheme prefix are treated as OAuth replies. A URI
			// containing "denied" anywhere in it means the user declined.
			if (uri != null
					&& uri.toString().startsWith("dabooth-to-twitter-android:///")
					&& !uri.toString().contains("denied")) {
				// oAuth authorisation

				String verifier = uri.getQueryParameter("oauth_verifier");

				try {
					TwitterAccessTokenThread t = new TwitterAccessTokenThread(this, verifier);
	                t.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (uri != null
					&& uri.toString().startsWith("dabooth-to-twitter-android:///")
					&& uri.toString().contains("denied")) {
				// oAuth declined
				Intent returnToLogin = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(returnToLogin);

			}
			else {
				// Re initialize twitter
				twitter = new TwitterFactory().getInstance();
				twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY",
						"YOUR_TWITTER_CONSUMER_SECRET");

			}
		}

	void saveAccessToken(AccessToken token) {
		String twitterAccessToken = token.getToken();
		String twitterAccessTokenSecret = token.getTokenSecret();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("twitterAccessToken", twitterAccessToken);
		editor.putString("twitterAccessTokenSecret", twitterAccessTokenSecret);
		// commit writes synchronously, so the token is stored before the call returns and the next
		// onCreate takes the stored-token branch.
		editor.commit();
	}

	public final String registerTwitterUser(AccessToken accessToken) {

		// The access token string is what gets sent in the email header.
		String userEmail = accessToken.getToken();

		User twitterUser = null;
		try {
			twitterUser = twitter.showUser(twitter.getId());
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (TwitterException e) {
			e.printStackTrace();
		}
		// If showUser fails, the method returns null without contacting the register service.
		if (twitterUser == null) return null;

		String twitterUserImageUrl = twitterUser.getProfileImageURL();
		String tokenSecret = accessToken.getTokenSecret();
		hashedTokenSecret = PasswordEncoder.encode(tokenSecret);

		displayName = AppConfig.twitterNamePrefix + twitterUser.getScreenName();
		String registerStatus = null;

		try {
			// Create a new HttpClient and Post Header
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(twitterRegisterUrl);
			// Each header value is the UTF-8 bytes of the text, Base64-encoded with NO_WRAP so
			// that no line breaks end up inside a header value.
			httppost.setHeader(
					"x-user-meta-useremail",
					Base64.encodeToString(userEmail.getBytes("UTF-8"),
							Base64.NO_WRAP));
			httppost.setHeader(
					"x-user-meta-username",
					Base64.encodeToString(displayName.getBytes("UTF-8"),
							Base64.NO_WRAP));

			httppost.setHeader(
					"x-user-meta-twitterimage",
					Base64.encodeToString(twitterUserImageUrl.getBytes("UTF-8"),
							Base64.NO_WRAP));

			httppost.setHeader(
					"x-flow-meta-password",
					Base64.encodeToString(hashedTokenSecret.getBytes("UTF-8"),
							Base64.NO_WRAP));
			httppost.setHeader(
					"x-user-meta-displayname",
					Base64.encodeToString(twitterUser.getScreenName().getBytes(
							"UTF-8"), Base64.NO_WRAP));

			HttpResponse response = httpclient.execute(httppost);
			Header status = response.getFirstHeader("RegisterStatus");
			Header uploads = response.getFirstHeader("Uploads");

			// A missing RegisterStatus header throws inside the try and the method returns null.
			// If RegisterStatus is present but Uploads is absent or not a number, the status is
			// still returned and uploadCount is left unchanged.
			registerStatus = status.getValue();
			uploadCount = Integer.parseInt(uploads.getValue());
		} catch (Exception e) {
			e.toString();
		}
		return registerStatus;
	}

}
