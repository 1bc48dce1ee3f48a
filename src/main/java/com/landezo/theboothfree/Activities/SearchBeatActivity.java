/*
 * Lets the user search for beats, lists the results, and controls a shared MediaPlayer for
 * playback. A search trims the query and hides the keyboard. When online, it broadcasts
 * DONE_LOADING_ACTION with doneLoading false and starts BeatSearchThread. showBeats then binds a
 * BeatsAdapter to the loaded list or shows an error, and broadcasts doneLoading true. The static
 * mediaPlayer is created fresh in onResume and stopped and released in onPause and onDestroy, so a
 * player exists mainly while the activity is in the foreground. Listener, runnable and thread
 * helper classes are all constructed with this activity.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Helper.ConnectionHelper;
import com.landezo.theboothfree.Objects.AppConfig;
import com.landezo.theboothfree.Objects.Beat;
import com.landezo.theboothfree.Objects.FlowItem;

public class SearchBeatActivity extends DashboardActivity{

	EditText searchField;
	TextView songTitleView;
	TextView songInfoView;
	ImageButton stopButton;
	ImageButton playButton;
	ImageButton nextButton;
	ImageButton previousButton;
	ViewSwitcher switcher;
	ListView beatList;
	FlowItem beatResult;
	/**
	 * Search results; null at creation, and showBeats treats null as nothing loaded.
	 */
	ArrayList beats;
	Context context;
	QuickAction quickAction;
	
	ActionItem recordItem;
	ActionItem likeItem;
	ActionItem dislikeItem;
	ActionItem shareItem;
	ActionItem commentItem;
	ActionItem saveItem;
	
	Beat currentBeat;
	
	int selectedIndex;
	/**
	 * Static so that the static stopPlayer can reach it; one player is shared by every instance of
	 * this class.
	 */
	public static MediaPlayer mediaPlayer = null;
	private ArrayList cachedItems=null;
	boolean searching;
	/**
	 * Set in onPause, cleared in onResume. While true, showBeats suppresses the error dialog for a
	 * null result.
	 */
	boolean paused=false;
	/**
	 * Set through markPendingReload and cleared whenever showBeats runs, whatever its outcome.
	 */
	boolean pendingReload=false;
	String searchQuery=null;
	static final String beatLikeUrl=AppConfig.baseUrl+"/FlowsService/flowsservice.svc/BeatLike";

	/**
	 * Both handlers are created while the activity is constructed on the main thread, so runnables
	 * posted to them run on that thread.
	 */
	final Handler uiHandler = new Handler();
	final Handler loadHandler = new Handler();
	final Runnable refreshTask = new BeatLoadRunnable(this);
	
	private Intent broadcastIntent;
	
	private final MenuItem.OnMenuItemClickListener shareMenuListener = new BeatShareMenuListener(this);
	private final MenuItem.OnMenuItemClickListener likeMenuListener = new BeatLikeMenuListener(this);
	
	void markPendingReload(){
		pendingReload=true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.beatlist_layout);
		this.context=this.getApplicationContext();		
		
		Typeface tf = Typeface.createFromAsset(this.getApplicationContext().getAssets(), "fonts/Anivers-Regular.ttf");
		searchField = (EditText)findViewById(R.id.editText1);
		searchField.setTypeface(tf);
		searchField.setHint("Search Beats");
		searchField.setOnEditorActionListener(new BeatSearchActionListener(this));
		
		songTitleView=(TextView)findViewById(R.id.song_title);
		songInfoView=(TextView)findViewById(R.id.song_info);
		songTitleView.setSelected(true);
		
		playButton=(ImageButton)findViewById(R.id.play_button_small);
		stopButton=(ImageButton)findViewById(R.id.stop_button_small);
		nextButton=(ImageButton)findViewById(R.id.next_button_small);
		previousButton=(ImageButton)findViewById(R.id.previous_button_small);
		switcher=(ViewSwitcher)findViewById(R.id.switcher);	
		
		// All four playback buttons start disabled.
		playButton.setEnabled(false);
		stopButton.setEnabled(false);
		nextButton.setEnabled(false);
		previousButton.setEnabled(false);
				
		playButton.setOnClickListener(new PlayButtonListener(this));
		stopButton.setOnClickListener(new StopButtonListener(this));
		nextButton.setOnClickListener(new NextButtonListener(this));
		previousButton.setOnClickListener(new BackButtonListener(this));
		
		recordItem=new ActionItem(1,"Record",getResources().getDrawable(R.drawable.ic_action_record));
		likeItem=new ActionItem(2,"Like",getResources().getDrawable(R.drawable.searchbeatquick_thumbupicon));
		dislikeItem=new ActionItem(3,"Dislike",getResources().getDrawable(R.drawable.searchbeatquick_thumbdownicon));
		shareItem=new ActionItem(4,"Share",getResources().getDrawable(R.drawable.searchbeatquick_shareicon));
		commentItem=new ActionItem(5,"Comment",getResources().getDrawable(R.drawable.searchbeatquick_commenticon));
		saveItem=new ActionItem(6,"Save",getResources().getDrawable(R.drawable.ic_action_save));

		
		beats=null;
		beatList=(ListView)findViewById(R.id.beatlist);
		beatList.setOnItemClickListener(new BeatItemClickListener(this));	
	}
	
	/**
	 * Searches for beats and displays them on screen
	 */	
	public void onClickSearchUsers(View v){		
		// An empty field trims to an empty string, which is not null, so it still starts a search.
		this.searchQuery=searchField.getText().toString().trim();	
		View view = this.getCurrentFocus();
		// The keyboard is hidden only when an EditText has focus, using the search field's window
		// token.
		if (view != null && view instanceof EditText) {
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
		}
		if(searchQuery!=null){
			this.loadBeats();
		}	
	}
	
	/**
	 * Search for beats
	 */	
	protected final void loadBeats() {
		if (!ConnectionHelper.isOnline(this)) {
			ConnectionHelper.showOfflineDialog(this);
		}
		else {
			// The false broadcast is sent before the thread starts, so receivers see loading begin
			// before any result can arrive.
			sendLoadingBroadcast(false);
			new BeatSearchThread(this).start();	
		}
	}
	
	/**
	 * Shows the loaded beats, or an error if nothing was loaded while the activity is active
	 */
	void showBeats(){
		if(beats!=null){
			beatList.setAdapter(new BeatsAdapter(this, this, beats));
		}
		else if(!paused){
			ConnectionHelper.showErrorDialog(this);
		}
		// Reached on both the success and error paths, so every call clears pendingReload and
		// sends doneLoading true.
		pendingReload=false;
		sendLoadingBroadcast(true);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(mediaPlayer!=null)
			stopPlayer();
		System.gc();
	}

	@Override
	protected void onPause(){
		super.onPause();
		// Playback stops when the activity leaves the foreground; after a successful stopPlayer,
		// the field stays null until onResume creates a new player.
		if(mediaPlayer!=null)
			stopPlayer();
		paused=true;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		paused=false;
		// A new player is created on every resume because onPause released the previous one.
		mediaPlayer=new MediaPlayer();
	}
	
	@Override
	protected void onStop(){
		super.onStop();
	}
	
	/**
	 * Runs stop while playing, reset, then release. If any step throws, the field is not set to
	 * null.
	 */
	public static void stopPlayer(){
		try{
			if(mediaPlayer.isPlaying()) mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void startBeatAction(String value){
		// Each action runs on its own new thread, which carries value.
		new BeatActionThread(this, value).start();
	}
	
	/**
	 * Opens the comments of the current beat
	 */
	void openComments(){
		// currentBeat must be set before this runs; its fields are passed to CommentActivity as
		// extras, and EXTRA_TYPE marks the media as a beat.
		Intent intent = new Intent(getBaseContext(), CommentActivity.class);
		intent.putExtra("EXTRA_TYPE", "beat");
		intent.putExtra("EXTRA_DISPLAY_NAME", currentBeat.displayName);
		intent.putExtra("EXTRA_MEDIA_USER", currentBeat.userName);
		intent.putExtra("EXTRA_MEDIA_TITLE", currentBeat.title);
		intent.putExtra("EXTRA_MEDIA_USER_IMAGE", currentBeat.userImage);
		intent.putExtra("EXTRA_MEDIA_LIKE", currentBeat.likes);
		intent.putExtra("EXTRA_MEDIA_DISLIKE", currentBeat.dislikes);
		intent.putExtra("EXTRA_MEDIA_ID", currentBeat.id);
		startActivity(intent);
	}
	
	//intent broadcast
	final void sendLoadingBroadcast(Boolean doneLoading) {
		// Sent through the application context under DONE_LOADING_ACTION, the action that
		// SearchTabLayoutActivity's receiver filters for. doneLoading is false when a search
		// starts and true when results or an error are shown.
		this.broadcastIntent = new Intent();
		this.broadcastIntent.setAction("DONE_LOADING_ACTION");
		this.broadcastIntent.putExtra("doneLoading", doneLoading);	        
		this.getApplicationContext().sendBroadcast(broadcastIntent);
	}
	
}
