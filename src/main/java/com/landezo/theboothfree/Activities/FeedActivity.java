/*
 * Screen that shows a news feed list under an action bar and a banner ad. onCreate builds the
 * action bar menu, starts the ad load and wires item clicks on the list. Every onResume starts a
 * FeedLoadTask, and showFeed then puts feedItems into a FeedAdapter or reveals the empty-text
 * view. The action bar's c call gets View.VISIBLE on resume and View.GONE in showFeed, so each
 * resume's setting stays until showFeed runs.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothfree.R;
import com.pad.android.iappad.AdController;

import java.util.ArrayList;

public class FeedActivity extends DashboardActivity {
	
	
	final Handler handler = new Handler();
	/**
	 * Final and built from this, so it is assigned in the constructor.
	 */
	final Runnable updateRunnable;
	
	ActionBar actionBar;	
	
	ListView feedListView;
	ArrayList feedItems;
	private Context appContext;
	private boolean paused = false;
	private boolean feedLoaded;
	private AdController adController;
	
	public FeedActivity(){
		
		this.feedLoaded = false;
		updateRunnable = new FeedUpdateRunnable(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.feed_activity);
	    
	    appContext = this.getApplicationContext();
	    
	    adController = new AdController(FeedActivity.this, "YOUR_AD_SECTION_ID");
	    
	    adController.loadAd();
	    
	    actionBar = (ActionBar)findViewById(R.id.actionbar);	    
	    
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.feed_menu, actionBar.b());
	    
	    actionBar.a(true);	    
	    actionBar.a("News Feed");
	    actionBar.b(R.id.menu_home).a(menuClickListener);	    	    
	    
	    // Null until a load fills it; showFeed calls isEmpty on it, so it must not run before
	    // then.
	    feedItems = null;
	    feedListView = (ListView)findViewById(R.id.list_view);	
	    feedListView.setOnItemClickListener(new FeedItemClickListener(this));
	}
	
	/*
	 * Shows the loaded feed, or the empty text when there are no items, and hides the progress bar
	 */
	void showFeed() {
		
		TextView emptyText = (TextView)findViewById(R.id.feed_empty_text);
		
		if(!feedItems.isEmpty()){
			
			feedListView.setAdapter(new FeedAdapter(this, this, feedItems));
			emptyText.setVisibility(View.GONE);
		}
		else emptyText.setVisibility(View.VISIBLE);
		
		actionBar.c(View.GONE);
	}
		
	
	@Override
	protected void onDestroy() {
		
		adController.destroyAd();
		super.onDestroy();
		// System.gc is only a request the runtime may ignore; it is made after the ad and the
		// activity are torn down.
		System.gc();
	}
	
	
	@Override
	protected void onResume() {
		
		super.onResume();
		actionBar.c(View.VISIBLE);
		// A new task starts on every resume, so coming back to this screen reloads the feed.
		FeedLoadTask feedLoadTask = new FeedLoadTask(this);
		feedLoadTask.start();
	}
	
	
	@Override
	protected void onPause() {
		
		super.onPause();
		paused = true;
	}
	
	
	@Override
	protected void onStop() {
		
		super.onStop();
	}
	
	
	/**
	 * Field initializers run during construction, before any lifecycle callback, so this listener
	 * already exists when onCreate hands it to the home menu item, even though it is declared
	 * last.
	 */
	private final MenuItem.OnMenuItemClickListener menuClickListener = new FeedMenuClickListener(FeedActivity.this);
}
