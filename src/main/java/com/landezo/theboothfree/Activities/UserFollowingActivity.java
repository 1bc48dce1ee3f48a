/*
 * Shows the following list for a given user. Each onResume clears paused and calls refresh, which
 * checks connectivity and starts UserFollowingLoadThread. updateResults then wraps following in a
 * ProfileAdapter or, if following is null while not paused, shows a load error. Row taps and a
 * two-item QuickAction go to their own listeners, and the user and display names come from intent
 * extras or saved state.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.markupartist.android.widget.ActionBar;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Objects.Profile;
import com.landezo.theboothfree.Helper.ConnectionHelper;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class UserFollowingActivity extends DashboardActivity {
	
	//action bar
	ActionBar actionBar;
	
	Profile followingItem;
	ListView listView;
	Context context;
	QuickAction quickAction;

    static void startLoading(UserFollowingActivity activity) {
        activity.loading = true;
    }
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.dashboard);
        
        context = this.getApplicationContext();
        
        // Action ids 1 (Profile) and 2 (Follow) are the values the QuickAction reports to
        // UserFollowingActionListener.
        final ActionItem profileItem = new ActionItem(1, "Profile",  this.getResources().getDrawable(R.drawable.ic_menu_allfriends));
        final ActionItem followItem = new ActionItem(2, "Follow",  this.getResources().getDrawable(R.drawable.ic_menu_star));
        
        quickAction = new QuickAction(this);
        quickAction.addActionItem(profileItem);
        quickAction.addActionItem(followItem);

        // Null until a load assigns it; updateResults treats null as failure.
        following = null;
    	
        listView = (ListView) findViewById(R.id.dashboardList);
        
        quickAction.setOnActionItemClickListener(new UserFollowingActionListener(this));
		
        //setup the popup dismiss listener
       quickAction.setOnDismissListener(new ProfileDismissListener());
        
         listView.setOnItemClickListener(new UserFollowingItemClickListener(this));

        // A fresh launch reads the extras and a recreated activity reads the keys saved in
        // onSaveInstanceState; without extras both names stay null and the title becomes "null
        // Following".
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
            	userName= null;
            } else {
            	userName= extras.getString("EXTRA_USER_NAME");
            	displayName = extras.getString("EXTRA_DISPLAY_NAME");
            }
        } else {
        	userName= (String) savedInstanceState.getSerializable("EXTRA_USER_NAME");
        	displayName = (String) savedInstanceState.getSerializable("EXTRA_DISPLAY_NAME");
        }
        
        actionBar = (ActionBar) findViewById(R.id.actionBar);
        
        // Adding action bars menu button
        
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.dashboard, actionBar.b());
        actionBar.a(true);
        
        actionBar.a(displayName + " Following");
        
        // Field initialisers run at construction, before onCreate, so both listeners already exist
        // here.
        actionBar.b(R.id.actionbar_back).a(backMenuListener);
        
        actionBar.b(R.id.actionbar_refresh).a(refreshMenuListener);

    }
 
    /*
     * Save State Preservation
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("EXTRA_USER_NAME", userName);
    	outState.putString("EXTRA_DISPLAY_NAME", displayName);
    }
 
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The return values are discarded; onCreate has already read these keys.
        savedInstanceState.getString("EXTRA_USER_NAME");
		savedInstanceState.getString("EXTRA_DISPLAY_NAME");

    }
    
    /**
     * Without a connection only a notice appears; otherwise each call starts its own load thread,
     * whether or not one is already running.
     */
    protected final void refresh(){
        if (!ConnectionHelper.isConnected(this)) {
        	ConnectionHelper.showNoConnection(this);
            return;
        }
        actionBar.c(View.VISIBLE);
		
		Thread thread = new UserFollowingLoadThread(this);
		thread.start();
        
    }

    // Shows the loaded users, or an error if loading failed while the activity was still active
    static void updateResults(UserFollowingActivity activity) {
        // Must run on the UI thread because it sets the list adapter; loading is cleared whether
        // or not results arrived.
        if (activity.following != null) {
            activity.listView.setAdapter(new ProfileAdapter(activity, activity, activity.following));
        } else if (!activity.paused) {
            ConnectionHelper.showLoadError(activity);
        }
        activity.loading = false;
        activity.actionBar.c(View.GONE);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
		System.gc();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Refreshing here reloads the list each time the screen comes back into view.
        refresh();
	}
    
    @Override
    protected void onPause() {
        super.onPause();
    	// Until onResume clears it, updateResults shows no load error.
    	paused = true;
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
	
	boolean paused = false;
	boolean loading = false;
	/**
	 * Created while the activity is built on the main thread, so anything posted to it runs on the
	 * UI thread.
	 */
	final Handler handler = new Handler();
	String userName = null;
	final Runnable refreshRunnable = new UserFollowingRefreshRunnable(this);
	ArrayList following;

    private String displayName = null;
	
	private final MenuItem.OnMenuItemClickListener refreshMenuListener = new UserFollowingRefreshMenuListener(this);

    private final MenuItem.OnMenuItemClickListener backMenuListener = new FinishMenuListener(this);

}
