/*
 * Login screen offering email, Facebook and Twitter sign-in. On each resume with a connection, it
 * routes saved sessions onward. A stored Twitter token goes to TwitterLoginActivity, a stored
 * Facebook token is restored and re-authorized if invalid, and a stored email address leads to
 * proceedToHome. Email login validates the address and starts an EmailLoginTask. fetchLoginStatus
 * performs the HTTP request and fills loginResponse, loginStatus, uploadCount and responseStatus,
 * and handleLoginResult reads these to go home or to registration.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Helper.ConnectionHelper;
import com.landezo.theboothfree.Helper.PasswordEncoder;
import com.landezo.theboothfree.Objects.AppConfig;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class LoginActivity extends DashboardActivity {

	/**
	 * Both endpoints sit under AppConfig.baseUrl; login requests go to loginUrl.
	 */
	private static final String loginUrl = AppConfig.baseUrl + "/RegisterService/register.svc/login";
	static final String facebookRegisterUrl = AppConfig.baseUrl + "/RegisterService/register.svc/facebookregister";
		
	private ImageView footerImage;
	private ImageView headerImage;

	private ImageView bannerImage;
	private TextView termsView;
	
	Context appContext;
	ActionBar actionBar;
	SharedPreferences userPrefs;
	
	String email = null;
	String password = null;
		
	/**
	 * These are filled by fetchLoginStatus and read by handleLoginResult, and they keep earlier
	 * values when a request fails.
	 */
	String loginResponse = null;
	String authToken = null;	
	String loginStatus = null;
	
	int uploadCount = 0;
	/**
	 * Stays 0 until a response is read, and handleLoginResult treats 0 as not succeeded.
	 */
	int responseStatus;

	String facebookToken = null;
	String twitterToken = null;
	
	com.facebook.android.Facebook facebookSession = new com.facebook.android.Facebook("YOUR_FACEBOOK_APP_ID");
	
	/**
	 * Requested on every authorize call, both from onResume and from the Facebook button.
	 */
	String[] facebookPermissions = { "user_about_me", "email", "publish_stream" };
	
	final Handler handler = new Handler();
	final Runnable delayedRunnable = new LoginDelayRunnable(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.login_activity);
	   
	    appContext = LoginActivity.this.getApplicationContext();	    
	    
	    Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Anivers-Regular.ttf");
	    
	    TextView instructionText = (TextView)findViewById(R.id.login_instruction_text);
	    EditText emailText = (EditText)findViewById(R.id.login_email_address_edit);
	    EditText passwordText = (EditText)findViewById(R.id.login_password_edit);
	    
	    emailText.setTypeface(typeface);
	    instructionText.setTypeface(typeface);
	    passwordText.setTypeface(typeface);
	    
	    termsView = (TextView)findViewById(R.id.login_terms_btn);
	    termsView.setOnClickListener(new TermsClickListener(LoginActivity.this));
	    
	    // LinkMovementMethod is what makes the link span produced by Html.fromHtml respond to
	    // taps.
	    instructionText.setMovementMethod(LinkMovementMethod.getInstance()); 	    
	    
	    instructionText.setText(Html.fromHtml("By using The Booth you agree to the following <a href='http://www.musicsubmissions.example/music_submission.html'>terms</a>."));	    	    
	    
	    this.footerImage = (ImageView)findViewById(R.id.login_footer_img);
        this.headerImage = (ImageView)findViewById(R.id.login_header_img);

        actionBar = (ActionBar)findViewById(R.id.actionbar);	    
        
        actionBar.a(false);
        actionBar.a("Login");       

        this.bannerImage = (ImageView)findViewById(R.id.login_banner_img);
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();		
		
		// Without a connection, only the notice shows and no saved login is checked.
		if(!ConnectionHelper.isConnected(LoginActivity.this))	ConnectionHelper.showNoConnection(LoginActivity.this);
		else{
			
			userPrefs = getSharedPreferences("UserDetails",MODE_PRIVATE);
			
			/* Check if user already tried to login with twitter. Route to a special providers login activity */
			
		    if (userPrefs.contains("twitterAccessToken")) {
		    	
		    	// A stored Twitter token wins over any other saved login; finish plus return
		    	// closes this screen and skips the checks below.
		    	Intent loginWithTwitterIntent = new Intent(getApplicationContext(),TwitterLoginActivity.class);
		    	startActivity(loginWithTwitterIntent);
		    	finish();
		    	return;
		    }
		   
			/* Ensure existing facebook session is allowed to continue */
		    String accessToken = userPrefs.getString("fbaccess_token", null);
		    // 0 is the default when nothing is stored, and it is not passed to the session.
		    long expires = userPrefs.getLong("fbaccess_expires", 0);
			
			if(accessToken != null) facebookSession.setAccessToken(accessToken);			
			if(expires != 0) facebookSession.setAccessExpires(expires);			
			// With a stored token, an invalid session starts a new authorize with
			// FacebookLoginCallback and a valid one goes straight to proceedToHome. With no token,
			// a stored email address leads to proceedToHome. With neither, the screen stays for
			// manual login.
			if (accessToken != null) {
				
				if(!facebookSession.isSessionValid()) facebookSession.authorize(LoginActivity.this, facebookPermissions,new FacebookLoginCallback(LoginActivity.this));				
				
				/* If the facebook session is ok then proceed to the home page */
				else proceedToHome();
			} 
			else if (userPrefs.contains("emailaddress") & !userPrefs.contains("twitterAccessToken")) proceedToHome(); 
		}
	}
	
	
	public void onClickLoginWithEmail(View view){
		
		// Validate fields	
		EditText emailField = (EditText)findViewById(R.id.login_email_address_edit);
		
		// The trimmed address is stored in email before validation, so an invalid entry still
		// replaces the previous value.
		email = emailField.getText().toString().trim();

		if(!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) showToast("Enter valid email address to login or register an account!");
		else{
			
			actionBar.c(View.VISIBLE);
			
			EmailLoginTask emailLoginTask = new EmailLoginTask(LoginActivity.this);
			emailLoginTask.start();
		}
	}
	
	public void onClickLoginWithFacebook(View view){		
		
		// The button path uses FacebookLoginListener, while the resume path passes
		// FacebookLoginCallback.
		facebookSession.authorize(LoginActivity.this, facebookPermissions, new FacebookLoginListener(LoginActivity.this));
	}
	
	public void onClickLoginWithTwitter(View view){
		
		Intent twitterLoginIntent = new Intent(getApplicationContext(),TwitterLoginActivity.class);
		startActivity(twitterLoginIntent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Facebook authorization returns through activity results, so forwarding them here lets
		// the session finish its authorize flow.
		facebookSession.authorizeCallback(requestCode, resultCode, data);
	}
	
	/*
	 * Utilities.  
	 * 1. Remote API call
	 */
	public final void fetchLoginStatus(){
		
	    		
	    EditText passwordField = (EditText)findViewById(R.id.login_password_edit);

	    // Read from the field on each call; only the encoded form is kept, in password.
	    String plainPassword = passwordField.getText().toString().trim();	    		    
	    		    
	    password = PasswordEncoder.encode(plainPassword);

		HttpClient client = new DefaultHttpClient(); 
		HttpGet loginRequest = new HttpGet(loginUrl);
		
		try {
			
			
			// Joined as email:encodedPassword for Basic authorization. NO_WRAP keeps the Base64 on
			// one line, since a line break would split the header.
			String loginDetails = this.email + ":" + this.password;
				
			loginRequest.setHeader("Authorization", "Basic " + Base64.encodeToString(loginDetails.getBytes("UTF-8"), Base64.NO_WRAP));

			// The address and the encoded password are also sent in their own headers, each as
			// Base64 of the UTF-8 bytes.
			loginRequest.setHeader("x-flow-meta-mail", Base64.encodeToString(this.email.getBytes("UTF-8"), Base64.NO_WRAP));
			loginRequest.setHeader("x-flow-meta-password", Base64.encodeToString(this.password.getBytes("UTF-8"), Base64.NO_WRAP));

			loginRequest.setHeader("Accept","application/json");				
			loginRequest.setHeader("Content-type", "application/json");

			HttpResponse httpResponse = client.execute(loginRequest);
			
			this.loginResponse = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");
			
			// All double quotes are removed and whitespace trimmed, so a body that is a quoted
			// JSON string like "abc" is stored as abc.
			if (loginResponse != null)
				this.loginResponse = loginResponse.replaceAll("\"", "").trim();
			
			Header statusHeader = httpResponse.getFirstHeader("LoginStatus");
			
			// A missing LoginStatus header leaves loginStatus null, and handleLoginResult treats
			// null like Failed.
			this.loginStatus = statusHeader != null ? statusHeader.getValue() : null;

			Header uploadHeader = httpResponse.getFirstHeader("Uploads");
			
			// Without an Uploads header, uploadCount keeps its previous value, which starts at 0.
			if (uploadHeader != null)
				uploadCount = Integer.parseInt(uploadHeader.getValue());
			
			StatusLine statusLine = httpResponse.getStatusLine();
			
			this.responseStatus = statusLine.getStatusCode();
				
		} catch (ClientProtocolException e) {

			// On a protocol or I/O failure, the trace is printed and every result field keeps its
			// earlier value, so responseStatus stays 0 on a first attempt.
			e.printStackTrace();
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}
	
	/*
	 * Handles the login answer: a successful login goes home, a failed or missing status goes to registration
	 */
	void handleLoginResult(){
		
		actionBar.c(View.GONE);
		
		// Success needs both a 200 status and the exact header value Succeeded; userPrefs must
		// already have been set by onResume.
		if(responseStatus == 200 && "Succeeded".equals(loginStatus)){
			
			AccountStore.saveLogin(email, password, loginResponse, appContext);
			
			SharedPreferences.Editor editor = userPrefs.edit();
			editor.putInt("uploads", uploadCount);
			editor.commit();
			
			Intent homeIntent = new Intent(getApplicationContext(),HomeActivity.class);
			startActivity(homeIntent);
			finish();
		}
		
		// A separate if, not an else, yet it cannot also fire after success, since success
		// required Succeeded. Example: a 200 with no LoginStatus header, or a failed first
		// request, opens registration with the email prefilled; a 200 with any other status value
		// does nothing beyond the action bar call.
		if((loginStatus == null || loginStatus.equals("Failed")) && email != null){
			
			Intent registerIntent = new Intent(getBaseContext(),RegisterActivity.class);
			registerIntent.putExtra("EXTRA_EMAIL", email);
			startActivity(registerIntent);
		}
	}
	
	
	/* 
	 * 2. Preference check
	 */
	public final void proceedToHome(){
		
		String[] userInfo = AccountStore.getUserInfo(appContext);
		
		// Checking "".equals first is null-safe: a null first entry gives false there and then
		// fails the null test, so the screen stays. Only a non-empty first entry opens
		// HomeActivity and finishes this activity.
		if(!"".equals(userInfo[0]) && userInfo[0] != null){
			
			Intent homeIntent = new Intent(getApplicationContext(),HomeActivity.class);
			startActivity(homeIntent);
			finish();
		}
	}
}
