/*
 * Screen that lists flows and plays them through one MediaPlayer shared statically by all
 * instances. Each onResume creates a fresh player and calls loadFlows, which checks connectivity
 * before starting a FlowsLoadTask. showFlows then picks an adapter by list size and clears the
 * reloading flag. onPause and onDestroy release the player through stopMedia. The four buttons and
 * the five action items are built in onCreate, and openComments reads selectedFlow, which must be
 * set before it runs.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Helper.ConnectionHelper;
import com.landezo.theboothfree.Objects.AppConfig;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class FlowsActivity extends DashboardActivity {

	/**
	 * Built from AppConfig.baseUrl when the class is initialized.
	 */
	static final String likeUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/FlowLike";
	/*
	 * UI Elements
	*/
	public static ActionBar actionBar;
	
	ImageButton likeButton;
	ImageButton dislikeButton;
	ImageButton shareButton;
	ImageButton commentButton;

	TextView titleText;
	TextView subtitleText;
		
	ListView flowListView;
	
	ViewSwitcher viewSwitcher;
	
	QuickAction quickAction;
	
	ActionItem likeItem;
	ActionItem dislikeItem;
	ActionItem shareItem;
	ActionItem commentItem;
	ActionItem saveItem;
	
	/*
	 * Data objects and helpers
	*/
	ArrayList flowItems;
	ArrayList flowCache = null;
	/**
	 * Static, so a single player is shared by every FlowsActivity instance and by the static
	 * stopMedia; null whenever no player is held.
	 */
	public static MediaPlayer mediaPlayer = null;
	com.landezo.theboothfree.Objects.FlowItem flowData;	
	com.landezo.theboothfree.Objects.Flow selectedFlow;
	
	/*
	 * Primitives
	 */
	Context appContext;
	boolean paused = false;
	boolean busy;
	/**
	 * Set by markReloading and cleared by showFlows on every outcome.
	 */
	boolean reloading = false;
	
	int loadThreshold = 51;
	int offset = 0;
	int pageSize = 50;	
	int itemOffset;
	
	final Handler uiHandler = new Handler();
	final Handler delayHandler = new Handler();
	
	/*
	 * Runnables
	 */
	final Runnable refreshRunnable;
	
	public FlowsActivity(){
		
		super();
		// Final and needs this, so it is assigned here.
		refreshRunnable = new FlowsUpdateRunnable(this);

	}
	
	void markReloading() {
		
		reloading = true;
	}
	
	/* 
	 * ACTIVITY LIFE CYCLE METHODS
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.flows_activity);
	    
	    appContext = this.getApplicationContext();
	    
	    
	    actionBar = (ActionBar)findViewById(R.id.actionbar);	    
	    
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.flows_menu, actionBar.b());
	    
	    actionBar.a(true);
	    actionBar.a(R.string.flows_title);
	    actionBar.b(R.id.menu_home).a(homeClickListener);
	    actionBar.b(R.id.menu_item_action).a(actionClickListener);	    
	    
	    titleText = (TextView)findViewById(R.id.flow_detail_track_title);
	    subtitleText = (TextView)findViewById(R.id.flow_detail_track_desc);
	    
	    // Selecting the title TextView lets it scroll when the layout gives it marquee
	    // ellipsizing.
	    titleText.setSelected(true);
	    
	    likeButton = (ImageButton)findViewById(R.id.flow_detail_like_img);
	    dislikeButton = (ImageButton)findViewById(R.id.flow_detail_dislike_img);
	    shareButton = (ImageButton)findViewById(R.id.flow_detail_share_img);
	    commentButton = (ImageButton)findViewById(R.id.flow_detail_comment_img);
	    
	    viewSwitcher = (ViewSwitcher)findViewById(R.id.flows_view_switcher);
	    
	    // All four buttons start disabled; nothing in onCreate enables them.
	    likeButton.setEnabled(false);
	    dislikeButton.setEnabled(false);
	    shareButton.setEnabled(false);
	    commentButton.setEnabled(false);
	    
	    likeButton.setOnClickListener(new LikeButtonClickListener(FlowsActivity.this));
	    dislikeButton.setOnClickListener(new DislikeButtonClickListener(FlowsActivity.this));
	    shareButton.setOnClickListener(new ShareButtonClickListener(FlowsActivity.this));
	    commentButton.setOnClickListener(new CommentButtonClickListener(FlowsActivity.this));
	    
	    // Each item gets its own id, 1 to 5, with a label and a drawable from resources.
	    likeItem = new ActionItem(1,"Like",getResources().getDrawable(R.drawable.flows_menu_like));
	    dislikeItem = new ActionItem(2,"Dislike",getResources().getDrawable(R.drawable.flows_menu_dislike));
	    shareItem = new ActionItem(3,"Share",getResources().getDrawable(R.drawable.flows_menu_share));
	    commentItem = new ActionItem(4,"Comment",getResources().getDrawable(R.drawable.flows_menu_comment));
	    saveItem = new ActionItem(5,"Save",getResources().getDrawable(R.drawable.flows_menu_save));
	    
	    // Null until a load fills it; showFlows treats null as a failed load.
	    flowItems = null;
	    
	    flowListView = (ListView)findViewById(R.id.list_view);
	    flowListView.setOnItemClickListener(new FlowItemClickListener(this));	    	    	    

	}
	
	
	protected final void loadFlows() {
		
		// With no connection, only the no-connection notice appears and no task starts.
		if(!ConnectionHelper.isConnected(FlowsActivity.this)) ConnectionHelper.showNoConnection(FlowsActivity.this);
		else{
			
			// c gets View.VISIBLE here and View.GONE in showFlows.
			actionBar.c(View.VISIBLE);
			FlowsLoadTask flowsLoadTask = new FlowsLoadTask(this);
			flowsLoadTask.start();
		}	    
	}
	
	/*
	 * Short lists get the plain adapter, longer ones the paged adapter
	 */
	void showFlows() {
		
		// Example: 49 items get FlowsAdapter, while 50 or more get FlowsPagedAdapter. A null list
		// while resumed shows a load error, and a null list while paused shows nothing.
		if(flowItems != null && flowItems.size() <= 49) flowListView.setAdapter(new FlowsAdapter(this, this, flowItems));
		else if(flowItems != null) flowListView.setAdapter(new FlowsPagedAdapter(this, flowItems));
		else if(!paused) ConnectionHelper.showLoadError(this);
		
		// Reset on every branch, including null, so a failed load does not leave the flag set.
		reloading = false;
		actionBar.c(View.GONE);
	}
	
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// The null check matters because onPause has normally already released and cleared the
		// player.
		if(mediaPlayer != null) stopMedia();
		System.gc();
	}
	
	
	@Override
	protected void onPause() {
		
		super.onPause();
		if(mediaPlayer != null) stopMedia();
		paused = true;
	}
	
	
	@Override
	protected void onResume() {
		
		super.onResume();
		paused = false;
		
		// A fresh player on each resume replaces the one that onPause released.
		mediaPlayer = new MediaPlayer();
		loadFlows();
		
	}
	
	
	@Override
	protected void onStop() {
		
		super.onStop();
	}
	
    public static void stopMedia() {
    	
    	// Stops the player only if it is playing, then resets and releases it. Clearing the field
    	// last lets callers' null checks see that nothing is held. If any step throws, the trace
    	// is printed and mediaPlayer keeps its old reference.
    	try {
    		
			if(mediaPlayer.isPlaying()) mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();			
			mediaPlayer = null;
			
		} catch (Exception e) { e.printStackTrace(); }    	    	
    }
    
    void sendFlowAction(String value) {
    	
    	// Each call starts its own SendFlowActionTask with this activity and the given value, so
    	// repeated calls start repeated tasks.
    	new SendFlowActionTask(this, value).start();
    }
    
    void openComments() {
    	
    	// Every extra is read from selectedFlow, so a flow must be selected before this runs.
    	Intent commentIntent = new Intent(getBaseContext(), CommentActivity.class);
    	commentIntent.putExtra("EXTRA_TYPE", "flow");
    	commentIntent.putExtra("EXTRA_DISPLAY_NAME", selectedFlow.getDisplayName());
    	commentIntent.putExtra("EXTRA_MEDIA_USER", selectedFlow.getUserName());
    	commentIntent.putExtra("EXTRA_MEDIA_TITLE", selectedFlow.getTitle());
    	commentIntent.putExtra("EXTRA_MEDIA_USER_IMAGE", selectedFlow.userImage);
    	commentIntent.putExtra("EXTRA_MEDIA_LIKE", selectedFlow.getLikes());
    	commentIntent.putExtra("EXTRA_MEDIA_DISLIKE", selectedFlow.getDislikes());
    	commentIntent.putExtra("EXTRA_MEDIA_ID", selectedFlow.getId());
    	startActivity(commentIntent);
    }
    
    /*
     * Listeners
     */    
    private final MenuItem.OnMenuItemClickListener actionClickListener = new FlowsActionClickListener(FlowsActivity.this);
    /**
     * Both listener fields are initialized during construction, before onCreate hands them to
     * their menu items.
     */
    private final MenuItem.OnMenuItemClickListener homeClickListener = new FlowsHomeClickListener(FlowsActivity.this);
}
