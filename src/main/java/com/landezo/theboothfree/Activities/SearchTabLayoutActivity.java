/*
 * Hosts user search and beat search as two tabs and listens for the DONE_LOADING_ACTION broadcasts
 * that both search activities send. onCreate inflates the tab menu into the static actionBar and
 * registers DoneLoadingReceiver. It then adds the Users and Beats tabs, backed by
 * SearchUserActivity and SearchBeatActivity, colors their indicators, and installs
 * TabChangeListener.
 */
package com.landezo.theboothfree.Activities;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TabHost;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothfree.R;

public class SearchTabLayoutActivity extends TabActivity {
	
	private BroadcastReceiver doneLoadingReceiver;
	private IntentFilter filter;
	
	private final MenuItem.OnMenuItemClickListener menuClickListener = new TabMenuClickListener(this);
	/**
	 * Public and static, so code outside this class can reach the action bar without a reference
	 * to the activity.
	 */
	public static ActionBar actionBar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_layout);
		TabHost tabHost = getTabHost();
		actionBar = ((ActionBar)findViewById(R.id.layout_action_bar));
		getMenuInflater().inflate(R.menu.tab_menu, actionBar.b());
		actionBar.a(true);
		actionBar.b(R.id.id__explore_profile_mc).a(menuClickListener);
		
		doneLoadingReceiver = new DoneLoadingReceiver(this);
        filter = new IntentFilter();
        filter.addAction("DONE_LOADING_ACTION");
        // Registered here and in onRestart, unregistered in onStop.
        this.registerReceiver(doneLoadingReceiver, filter);

		//explicit intents start the two tab content activities
		TabHost.TabSpec userSearch = tabHost.newTabSpec("Users");
		userSearch.setIndicator("Users");
		Intent userIntent = new Intent(this,SearchUserActivity.class);
		userSearch.setContent(userIntent);
		
		TabHost.TabSpec beatSearch = tabHost.newTabSpec("Beats");
		beatSearch.setIndicator("Beats");
		Intent beatIntent = new Intent(this,SearchBeatActivity.class);
		beatSearch.setContent(beatIntent);
		
		tabHost.addTab(userSearch);
		tabHost.addTab(beatSearch);
		
		// Only the first tab, which is the current tab after setup, gets the lighter grey; every
		// later tab gets the darker grey.
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++){
			if(i==0)
				tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffc4c4c4"));
			else
				tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ff797979"));
		}
		
		tabHost.setOnTabChangedListener(new TabChangeListener(this, tabHost));
	}
		
	@Override
	protected void onRestart() {
		super.onRestart();
		// A stopped activity returns through onRestart rather than onCreate, so this re-registers
		// the receiver that onStop removed.
		this.registerReceiver(doneLoadingReceiver, filter);
	}

	@Override
	protected void onStop() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; catching it ensures super.onStop is still reached.
		try{
			this.unregisterReceiver(doneLoadingReceiver);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		
		super.onStop();
	}
}
