/*
 * Collects an email, password, username and optional profile picture, and sends them to the
 * registration service as an HTTP POST whose fields travel in Base64-encoded headers. onCreate
 * binds the views and pre-fills the email from the launching intent or from saved state. The
 * pick-image button opens the system image picker, and onActivityResult decodes a scaled-down
 * preview and records the picked file in imageFile. The submit button hands work to
 * RegisterUploadTask. registerUser and registerUserNoPic each re-read the three fields, validate
 * them in the same order, and return a validation message, the server's RegisterStatus header
 * value, or null.
 */
package com.landezo.theboothfree.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Patterns;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Helper.ConnectionHelper;
import com.landezo.theboothfree.Helper.PasswordEncoder;
import com.landezo.theboothfree.Objects.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class RegisterActivity extends DashboardActivity implements View.OnClickListener {
	
	/**
	 * Trimmed email, encoded password and trimmed username from the last attempt; both register
	 * methods overwrite them on every call before validating.
	 */
	String emailText, passwordText, usernameText = null;
	EditText emailField, passwordField, usernameField;
	/**
	 * The picked image's file, set by onActivityResult and read by registerUser for both the
	 * image-name header and the request body. It stays null until a pick resolves a path.
	 */
	File imageFile = null;
	/**
	 * The three messages below are returned as the result of the register methods when validation
	 * fails, so callers receive them in the same slot as the server status.
	 */
	String emailError = "Invalid email address";
	String usernameError="Invalid username. minimum 3 letters";
	String passwordError="Password must be minimum 6 characters";
	RelativeLayout rootLayout;
	private ImageView previewImage;
	Context context;
	private Button pickImageButton;
	private ImageView submitButton;
	private ActionBar actionBar;
	private final MenuItem.OnMenuItemClickListener menuClickListener = new RegisterMenuListener(this);
	private String savedEmail = null;
	private int pendingFlag = 0;

	/**
	 * Both endpoints are built from AppConfig.baseUrl: the first receives the image bytes as the
	 * request body, the second takes only headers.
	 */
	private static final String registerUrl=AppConfig.baseUrl+"/RegisterService/register.svc/register";
	private static final String registerNoPicUrl=AppConfig.baseUrl+"/RegisterService/register.svc/registernopic";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		this.context = this.getApplicationContext();
		
		actionBar = (ActionBar)findViewById(R.id.layout_action_bar);
		actionBar.a(true);
		
		actionBar = (ActionBar)findViewById(R.id.layout_action_bar);
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.register_menu, actionBar.b());
		actionBar.b(R.id.id__explore_profile_mc).a(menuClickListener);
		
		// A fresh start takes the email from the launching intent's EXTRA_EMAIL extra; a recreated
		// activity reads the same key from its saved state. Either way, a null leaves the email
		// field blank.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				savedEmail = null;
			} else {
				savedEmail = extras.getString("EXTRA_EMAIL");
			}
		} else {
			savedEmail   = (String) savedInstanceState.getSerializable("EXTRA_EMAIL");
		}
		previewImage=(ImageView)findViewById(R.id.register_preview_picture);
		pickImageButton=(Button)findViewById(R.id.button_register_pick_image);
		submitButton=(ImageView)findViewById(R.id.button_5);
		emailField = (EditText)findViewById(R.id.email_edit_text);
		passwordField = (EditText)findViewById(R.id.password_edit_text);
		usernameField = (EditText)findViewById(R.id.username_edit_text);
		if (savedEmail != null) {
			emailField.setText(savedEmail);
		}
		rootLayout = (RelativeLayout)findViewById(R.id.layout);
		// Both clicks route to onClick, which tells them apart by comparing view references.
		pickImageButton.setOnClickListener(this);		
		submitButton.setOnClickListener(this);
	}	
	
	/**
	 * repuests the server to register user email and return a string which explains the registration process
	 * 
	 * */
	public final String registerUser(){
		// Returns one of three outcomes: a validation message, the RegisterStatus header text, or
		// null when offline or when the request fails.
		String result = null;
		emailText =((EditText)findViewById(R.id.email_edit_text)).getText().toString().trim();
		String pw = ((EditText)findViewById(R.id.password_edit_text)).getText().toString().trim();	
		// The password is encoded before validation, but the length rule below checks the raw
		// trimmed text. For example, "  abcde " trims to 5 characters and fails, whatever the
		// length of its encoded form.
		passwordText = PasswordEncoder.encode(pw);
		
		usernameText = ((EditText)findViewById(R.id.username_edit_text)).getText().toString().trim();

		// Checks run in order and stop at the first failure: email first, then a password of at
		// least 6 characters, then a username of at least 3. Only one message is returned.
		if (!isValidEmail(emailText))
			result = emailError;
		else if (pw.length() < 6){
			result = passwordError;
		}
		else if(usernameText.length() < 3){
			result = usernameError;
		}
		else{
			// When offline, the dialog is shown and result stays null, so the caller gets null
			// rather than a message.
			if (!ConnectionHelper.isOnline(this)) {
				ConnectionHelper.showOfflineDialog(this);
			}
			else {
				FileInputStream imageStream = null;
				try{
				    HttpClient httpClient = new DefaultHttpClient();
					HttpPost request = new HttpPost(registerUrl);
					// Each value is UTF-8 encoded and then Base64 encoded with NO_WRAP, which
					// keeps the output free of line breaks so it fits in a single header value.
					request.setHeader("x-user-meta-useremail", Base64.encodeToString(emailText.getBytes("UTF-8"), Base64.NO_WRAP));
					request.setHeader("x-user-meta-username", Base64.encodeToString(usernameText.getBytes("UTF-8"), Base64.NO_WRAP));
					request.setHeader("x-flow-meta-password", Base64.encodeToString(passwordText.getBytes("UTF-8"), Base64.NO_WRAP));
					// imageFile must be set by this point; a null file throws, lands in the catch
					// block, and the method returns null.
					String fileName = imageFile.getName();
					request.setHeader("x-user-meta-imagename", Base64.encodeToString(fileName.getBytes("UTF-8"), Base64.NO_WRAP));
					char firstLetter = usernameText.charAt(0);
					// Builds the image folder from the username's first character and then the
					// full username, each followed by a backslash: username "abc" gives a\abc\.
					String imagePath = firstLetter + "\\" + usernameText + "\\";
					request.setHeader("x-user-meta-imagepath", Base64.encodeToString(imagePath.getBytes("UTF-8"), Base64.NO_WRAP));
					request.setHeader("x-user-meta-displayname", Base64.encodeToString(usernameText.getBytes("UTF-8"), Base64.NO_WRAP));
					
					imageStream = new FileInputStream(imageFile);
					// A length of -1 marks the size as unknown; chunked transfer lets the client
					// stream the file without knowing its size first.
					InputStreamEntity reqEntity = new InputStreamEntity(imageStream, -1);
					reqEntity.setContentType("binary/octet-stream");
					reqEntity.setChunked(true);
					request.setEntity(reqEntity);
					
					HttpResponse response = httpClient.execute(request);
					// The outcome is read only from the RegisterStatus header, not the body; a
					// response without that header also ends in the catch block with a null
					// result.
					result=response.getFirstHeader("RegisterStatus").getValue();
				}
				catch (Exception e){
					e.toString();
				}
				finally {
					// Runs after execute has finished with the stream, whether the request
					// succeeded or not.
					try { if (imageStream != null) imageStream.close(); } catch (IOException e) { e.printStackTrace(); }
				}
			}
		}//end else
	return result;	
	}
	
	/**
	 * repuests the server to register user details but not an image
	 * 
	 * */
	public final String registerUserNoPic(){
		// Same validation and header encoding as registerUser, but posts to registerNoPicUrl with
		// no body and no image headers, so imageFile is never read. Offline or on any failure it
		// returns null.
		String result = null;
		emailText =((EditText)findViewById(R.id.email_edit_text)).getText().toString().trim();
		String pw = ((EditText)findViewById(R.id.password_edit_text)).getText().toString().trim();	
		passwordText = PasswordEncoder.encode(pw);
		
		usernameText = ((EditText)findViewById(R.id.username_edit_text)).getText().toString().trim();

		if (!isValidEmail(emailText))
			result = emailError;
		else if (pw.length() < 6){
			result = passwordError;
		}
		else if(usernameText.length() < 3){
			result = usernameError;
		}
		else{
			if (!ConnectionHelper.isOnline(this)) {
				ConnectionHelper.showOfflineDialog(this);
			}
			else {
				try{
				    HttpClient httpClient = new DefaultHttpClient();
					HttpPost request = new HttpPost(registerNoPicUrl);
					request.setHeader("x-user-meta-useremail", Base64.encodeToString(emailText.getBytes("UTF-8"), Base64.NO_WRAP));
					request.setHeader("x-user-meta-username", Base64.encodeToString(usernameText.getBytes("UTF-8"), Base64.NO_WRAP));
					request.setHeader("x-flow-meta-password", Base64.encodeToString(passwordText.getBytes("UTF-8"), Base64.NO_WRAP));
					request.setHeader("x-user-meta-displayname", Base64.encodeToString(usernameText.getBytes("UTF-8"), Base64.NO_WRAP));
					
					HttpResponse response = httpClient.execute(request);
					result=response.getFirstHeader("RegisterStatus").getValue();
				}
				catch (Exception e){
					e.toString();
				}
			}
		}//end else
	return result;	
	}

	
	
	@Override
	public void onClick(View v) {
		// Request code 100 must match the case in onActivityResult, which handles only that code.
		if(v==pickImageButton){
				Intent picker = new Intent(Intent.ACTION_PICK);
				picker.setType("image/*");
				startActivityForResult(picker, 100);			
		}
		if(v==submitButton){
			new RegisterUploadTask(this).execute();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch(requestCode){
		case 100:
			// A cancelled pick leaves imageFile and the preview unchanged.
			if(resultCode==Activity.RESULT_OK){
				Uri selectedImage = intent.getData();
				try {
				    //decode image size
				    BitmapFactory.Options o = new BitmapFactory.Options();
				    // The first pass reads only the image's dimensions and allocates no pixels. It
				    // consumes its stream, so a second stream is opened for the real decode.
				    o.inJustDecodeBounds = true;
				    InputStream boundsStream = getContentResolver().openInputStream(selectedImage);
				    BitmapFactory.decodeStream(boundsStream, null, o);
				    boundsStream.close();
				 
				    //set sampleSize according to image's size to < 140
				    int width_tmp = o.outWidth, height_tmp = o.outHeight;
				    // Halves both sides while each half would still be at least 140 pixels. For
				    // 1000x800 the loop gives 500x400 (scale 2), then 250x200 (scale 4), then
				    // stops because 125 is below 140. An image under 280 on either side keeps
				    // scale 1.
				    int scale = 1;
				    while (true) {
				        if (width_tmp / 2 < 140 || height_tmp / 2 < 140)
				            break;
				        width_tmp /= 2;
				        height_tmp /= 2;
				        scale *= 2;
				    }

				    BitmapFactory.Options o2 = new BitmapFactory.Options();
				    // inSampleSize keeps every scale-th pixel in each direction, so scale 4
				    // decodes about one sixteenth of the pixels.
				    o2.inSampleSize = scale;
				    InputStream imageStream = getContentResolver().openInputStream(selectedImage);
				    Bitmap selectedBitmap =  BitmapFactory.decodeStream(imageStream, null, o2);
				    imageStream.close();
					
					//get path
					String[] projection = {MediaStore.Images.Media.DATA};
			        // Resolves the picked content URI to a file path through the media store's
			        // DATA column, taking the first row as the picked image.
			        Cursor cursor = managedQuery(selectedImage, projection, null, null, null);
			        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			        cursor.moveToFirst();
			        String selectedImagePath = cursor.getString(column_index);
			        // imageFile is assigned only after both decodes succeed, so an exception
			        // before this point returns early and keeps any earlier pick and preview.
			        imageFile=new File(selectedImagePath);
					//end get path
			        
					//set bitmap
					previewImage.setImageBitmap(selectedBitmap);
				}
				 catch (FileNotFoundException e) {
					 e.printStackTrace();
				    return;
				}
				catch(Exception e){
					e.printStackTrace();
					return;
				}
			}
			break;
		}
	}
	
	//checks if user typed a valid email
		private static boolean isValidEmail(CharSequence target) {
		    // matches() requires the whole text to fit the email pattern, not just part of it.
		    return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	
	
}
