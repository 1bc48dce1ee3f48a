/*
 * Shows a user's freestyles and holds one static MediaPlayer shared by every instance. Each
 * onResume clears paused, makes a new player and calls refresh, which checks connectivity and
 * starts UserFlowsLoadThread. updateResults then sets a FlowsAdapter over flows or, when flows is
 * null and the screen is not paused, shows a load error. The user and display names come from
 * intent extras or the saved-state bundle. Deleting goes through a context menu that is registered
 * only when the stored account's user name matches.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.markupartist.android.widget.ActionBar;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Objects.AppConfig;
import com.landezo.theboothfree.Objects.Flow;
import com.landezo.theboothfree.Objects.FlowItem;
import com.landezo.theboothfree.Helper.ConnectionHelper;
import com.landezo.theboothfree.Data.AccountStore;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * Lists one user's freestyles. The list is reloaded on a background thread every time the activity
 * resumes and is shown through FlowsAdapter.
 */
public class UserFlowsActivity extends DashboardActivity {
	
	static SharedPreferences preferences;
	
	//action bar
	public static ActionBar actionBar;
	
	//api urls
	static final String flowLikeUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/FlowLike";
	
	/**
	 * Static, so it is shared by all instances; onPause and onDestroy release it through
	 * stopMedia, and onResume replaces it.
	 */
	public static MediaPlayer mediaPlayer = null;
		
	boolean mediaLoaded;
	
	//flows related objects
	FlowItem flowItem;
	ImageButton likeButton;
	ImageButton dislikeButton;
	ImageButton shareButton;
	ImageButton commentButton;
	ViewSwitcher viewSwitcher;
	/**
	 * Null until a load assigns it; updateResults treats null as a failed load.
	 */
	ArrayList flows;
	ListView listView;
	Context context;
	QuickAction quickAction;
	
	ActionItem likeItem;
	ActionItem dislikeItem;
	ActionItem shareItem;
	ActionItem commentItem;
	ActionItem saveItem;
	
	Flow currentFlow;
	int currentIndex;
	
    TextView titleView;
    TextView subtitleView;

    static void startLoading(UserFlowsActivity activity) {
        activity.loading = true;
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.beats);
        
        context = this.getApplicationContext();
        
        titleView = ((TextView) findViewById(R.id.beat_item_title));
        subtitleView = ((TextView) findViewById(R.id.beat_item_subtitle));
        
        titleView.setSelected(true);
        likeButton = (ImageButton) findViewById(R.id.likeButton);
        dislikeButton = (ImageButton) findViewById(R.id.dislikeButton);
        shareButton = (ImageButton) findViewById(R.id.shareButton);
        commentButton = (ImageButton) findViewById(R.id.commentButton);
        
        viewSwitcher = (ViewSwitcher) findViewById(R.id.beatItemViewSwitcher);
        
        likeButton.setEnabled(false);
        dislikeButton.setEnabled(false);
        shareButton.setEnabled(false);
        commentButton.setEnabled(false);
        
        likeButton.setOnClickListener(new UserFlowsLikeClickListener(this));
        
        dislikeButton.setOnClickListener(new UserFlowsDislikeClickListener(this));
        
        shareButton.setOnClickListener(new UserFlowsShareClickListener(this));
        
        commentButton.setOnClickListener(new UserFlowsCommentClickListener(this));
        
        // Action ids 1 to 5 stand for Like, Dislike, Share, Comment and Save, in that order.
        likeItem = new ActionItem(1, "Like", getResources().getDrawable(2130837602));
        dislikeItem = new ActionItem(2, "Dislike", getResources().getDrawable(R.drawable.ic_menu_revert));
        shareItem = new ActionItem(3, "Share", getResources().getDrawable(2130837603));
        commentItem  = new ActionItem(4, "Comment", getResources().getDrawable(R.drawable.ic_menu_close_clear_cancel));
        saveItem = new ActionItem(5, "Save", getResources().getDrawable(R.drawable.ic_menu_add));

        flows = null;
    	
        // A fresh launch reads the names from the intent extras, and a recreated activity reads
        // the keys onSaveInstanceState wrote; with no extras both names stay null.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
            	userName= null;
            } else {
            	userName= extras.getString("EXTRA_USER_NAME");
            	displayName = extras.getString("EXTRA_DISPLAY_NAME");
            }
        } else {
        	// The values were stored with putString; a String is Serializable, so getSerializable
        	// and the cast give back the same text.
        	userName= (String) savedInstanceState.getSerializable("EXTRA_USER_NAME");
        	displayName = (String) savedInstanceState.getSerializable("EXTRA_DISPLAY_NAME");
        }
        
        String[] accountInfo = AccountStore.getCredentials(this);
        
        //setup listview the context menu and handle ui event
        listView = (ListView) findViewById(R.id.dashboardList);
        
    	// Long-press delete is offered only when the third stored credential equals this list's
    	// user name; a null userName never matches.
    	if(accountInfo[2].equals(userName)){
            this.registerForContextMenu(listView);
    	}
        
         listView.setOnItemClickListener(new UserFlowsItemClickListener(this));
        
        actionBar = (ActionBar) findViewById(R.id.actionBar);
        
        // Adding action bars menu button
        
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.dashboard, actionBar.b());
        actionBar.a(true);
        
        // With no display name the title reads "null Freestyles", because string concatenation
        // turns null into "null".
        actionBar.a(displayName + " Freestyles");

        // The listener fields are declared lower down but are set during construction, before
        // onCreate runs, so they are not null here.
        actionBar.b(R.id.actionbar_back).a(backMenuListener);
        actionBar.b(R.id.actionbar_refresh).a(refreshMenuListener);
    
    }
 
    /*
     * Save State Preservation
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both names are saved so a recreated activity rebuilds the same title and reloads the
        // same user's list.
        outState.putString("EXTRA_USER_NAME", userName);
    	outState.putString("EXTRA_DISPLAY_NAME", displayName);
    }
 
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The results are not assigned; onCreate has already read the same keys from the bundle.
        savedInstanceState.getString("EXTRA_USER_NAME");
		savedInstanceState.getString("EXTRA_DISPLAY_NAME");
    }
    
    /**
     * Without a connection it shows a notice and starts nothing; otherwise each call starts a new
     * UserFlowsLoadThread, and the loading flag is not checked here.
     */
    protected final void refresh(){
            if (!ConnectionHelper.isConnected(this)) {
            	ConnectionHelper.showNoConnection(this);
                return;
            }
            actionBar.c(View.VISIBLE);
    		
    		Thread thread = new UserFlowsLoadThread(this);
    		thread.start();
        
    }

    // Shows the loaded flows, or an error if loading failed while the activity was still active
    static void updateResults(UserFlowsActivity activity) {
        // Sets a list adapter, so it must run on the UI thread. Each result gets a new
        // FlowsAdapter, a null list while paused is dropped silently, and loading is cleared on
        // every path.
        if (activity.flows != null) {
            activity.listView.setAdapter(new FlowsAdapter(activity, activity, activity.flows));
        } else if (!activity.paused) {
            ConnectionHelper.showLoadError(activity);
        }
        activity.loading = false;
        // actionBar is static and reassigned by each onCreate, so this uses the bar of the most
        // recently created instance.
        actionBar.c(View.GONE);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy(); 
        // Skips stopMedia when onPause has already released the player and cleared the field.
        if(mediaPlayer != null){
        	stopMedia();
        }
		System.gc();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if(mediaPlayer != null){
        	stopMedia();
        }
        // While true, a load that finishes in the background shows no error.
        paused = true;
    }
    
    /**
     * Stop (while playing) and reset come before release, then the reference is dropped so the
     * null checks in onPause and onDestroy see the player is gone. An exception is printed and
     * swallowed, and mediaPlayer then keeps its old value.
     */
    public static void stopMedia(){
    	try
      	 { 
    		  if(mediaPlayer.isPlaying()) mediaPlayer.stop();
    		  mediaPlayer.reset();
    		  mediaPlayer.release();
    		  mediaPlayer = null;
      	 } 
    	 catch(Exception e)
      	 { 
      		e.printStackTrace();
      	 } 
    }

    /**
     * Starts a SendFlowActionTask with the given action string and returns without waiting for it.
     */
    static void postFlowAction(UserFlowsActivity activity, String action) {
        new SendFlowActionTask(activity, action).start();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    	// A new player on each resume; onPause released the previous one and set the field to
    	// null.
    	mediaPlayer = new MediaPlayer();
        // Returning to this screen refetches the list whenever a connection is present.
        refresh();
	}
    
    @Override
    protected void onStop() {
        super.onStop();
    }
	
    
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.contextmenu_freestyle_profile, menu);
		menu.setHeaderTitle("Delete Freestyle");
		
	}

	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
		switch(item.getItemId()){
			case R.id.contextmenu_freestyle_profile_delete : {
				// The item id is cast to int and used as an index into flows, so the right
				// freestyle is deleted only when the adapter's id equals the row position.
				long id = listView.getItemIdAtPosition(info.position);
				Flow flow = (Flow) flows.get((int) id);
				
				// Deletion runs off the UI thread, and the method returns true at once to mark the
				// item handled.
				Thread thread = new DeleteFlowThread(this, flow);
				thread.start();
			
		    	return true;
			}
			default: {
				
				return super.onContextItemSelected(item);
			}
		}
	}

    /**
     * currentFlow must be set before this call; the type extra is the literal "flow" and the other
     * extras are copied from that flow.
     */
    static void openComments(UserFlowsActivity activity) {
        Intent intent = new Intent(activity.getBaseContext(), CommentActivity.class);
        intent.putExtra("EXTRA_TYPE", "flow");
        intent.putExtra("EXTRA_DISPLAY_NAME", activity.currentFlow.getDisplayName());
        intent.putExtra("EXTRA_MEDIA_USER", activity.currentFlow.getUserName());
        intent.putExtra("EXTRA_MEDIA_TITLE", activity.currentFlow.getTitle());
        intent.putExtra("EXTRA_MEDIA_USER_IMAGE", activity.currentFlow.userImage);
        intent.putExtra("EXTRA_MEDIA_LIKE", activity.currentFlow.getLikes());
        intent.putExtra("EXTRA_MEDIA_DISLIKE", activity.currentFlow.getDislikes());
        intent.putExtra("EXTRA_MEDIA_ID", activity.currentFlow.getId());
        activity.startActivity(intent);
    }

    
	boolean paused = false;
	boolean loading = false;
	/**
	 * Created while the activity is built on the main thread, so runnables posted to it run on the
	 * UI thread.
	 */
	final Handler handler = new Handler();
	
	final Handler secondHandler = new Handler();
	private String displayName = null;
	String userName = null;
	final Runnable refreshRunnable = new UserFlowsRefreshRunnable(this);
	
    private final MenuItem.OnMenuItemClickListener refreshMenuListener = new UserFlowsRefreshMenuListener(this);
    
    private final MenuItem.OnMenuItemClickListener backMenuListener = new UserFlowsBackMenuListener(this);
    
}
