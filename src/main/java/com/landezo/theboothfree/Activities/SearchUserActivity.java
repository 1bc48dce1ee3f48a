/*
 * Lets the user search for other users and lists the matches. A search trims the query and hides
 * the keyboard. When online, it broadcasts DONE_LOADING_ACTION with doneLoading false and starts
 * UserSearchThread. showUsers then binds a ProfileAdapter to users or shows an error dialog, and
 * broadcasts doneLoading true for SearchTabLayoutActivity's receiver. The lifecycle overrides only
 * call through to the superclass, except that onDestroy also requests garbage collection.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Helper.ConnectionHelper;
import com.landezo.theboothfree.Objects.Profile;

public class SearchUserActivity extends DashboardActivity{

	EditText searchField;
	ListView userList;
	/**
	 * Matches from the last search; null at creation, and showUsers treats null as a failed load.
	 */
	ArrayList users;
	Context context;
	Profile userSource;
	String searchQuery=null;
	
	final Handler handler = new Handler();		
	final Runnable loadTask = new UserLoadRunnable(this);

	private Intent broadcastIntent;
	
    private final MenuItem.OnMenuItemClickListener followMenuListener = new UserFollowMenuListener(this);
    private final MenuItem.OnMenuItemClickListener profileMenuListener = new UserProfileMenuListener(this);
    private final MenuItem.OnMenuItemClickListener shareMenuListener = new UserShareMenuListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.userlist_layout);
		this.context=this.getApplicationContext();

		Typeface tf = Typeface.createFromAsset(this.getApplicationContext().getAssets(), "fonts/Anivers-Regular.ttf");
		searchField = (EditText)findViewById(R.id.editText1);
		searchField.setTypeface(tf);
		searchField.setHint("Search Users");
		searchField.setOnEditorActionListener(new UserSearchActionListener(this));

		users=null;
		userList=(ListView)findViewById(R.id.beatlist);		
		userList.setOnItemClickListener(new UserItemClickListener(this));	
	}
	
	/**
	 * Searches for users and displays them on screen
	 */	
	public void onClickSearchUsers(View v){		
		// An empty field still starts a search, because trim returns an empty string, not null.
		this.searchQuery=searchField.getText().toString().trim();
		View view = this.getCurrentFocus();
		if (view != null && view instanceof EditText) {
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
		}
		if(searchQuery!=null){
			this.loadUsers();
		}
	}
	
	/**
	 * Search for users
	 */	
	protected final void loadUsers() {
		if (!ConnectionHelper.isOnline(this)) {
			ConnectionHelper.showOfflineDialog(this);
		}
		else {
				sendLoadingBroadcast(false);
				new UserSearchThread(this).start();
		}
	}
	
	/**
	 * Shows the loaded users, or an error if nothing was loaded
	 */
	void showUsers(){
		// A null list always shows the error dialog; this class has no paused flag to suppress it.
		if(users!=null){
			userList.setAdapter(new ProfileAdapter(this, this, users));
		}
		else{
			ConnectionHelper.showErrorDialog(this);
		}
		// Sent on both paths, so doneLoading true follows either a shown list or an error.
		sendLoadingBroadcast(true);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		System.gc();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}
	
	@Override
	protected void onPause(){
		super.onPause();
	}
	
	@Override
	protected void onStop(){
		super.onStop();
	}

	//intent broadcast
	final void sendLoadingBroadcast(Boolean doneLoading) {
		// Uses the same action and extra as SearchBeatActivity, so the receiver cannot tell which
		// tab sent the broadcast.
		this.broadcastIntent = new Intent();
		this.broadcastIntent.setAction("DONE_LOADING_ACTION");
		this.broadcastIntent.putExtra("doneLoading", doneLoading);	        
		this.getApplicationContext().sendBroadcast(broadcastIntent);
	}

}
