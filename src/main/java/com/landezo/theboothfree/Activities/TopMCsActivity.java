/*
 * Shows a list of MCs and reloads it every time the activity returns to the foreground, with a
 * QuickAction menu offering Profile and Follow. loadMcs checks connectivity and starts
 * McLoadThread. showMcs binds an adapter chosen by list size, or shows an error, and then clears
 * loading. onCreate only sets up the action bar menu, the QuickAction and the listeners; the first
 * load comes from onResume, which runs after onCreate.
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

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Helper.ConnectionHelper;
import com.landezo.theboothfree.Objects.Profile;

public class TopMCsActivity extends DashboardActivity{

	ActionBar actionBar;
	ListView mcList;
	ArrayList mcs;
	Context context;
	Profile mcSource;
	
	ArrayList cachedMcs = null;
	/**
	 * Set in onPause and cleared in onResume; while true, a null result does not show the error
	 * dialog.
	 */
	boolean paused = false;
	/**
	 * Set by markLoading and cleared at the end of every showMcs call.
	 */
	boolean loading = false;
	
	int thresholdCount = 51;
	int pageOffset = 0;
	int pageSize = 50;
	
	QuickAction quickAction;
	
	final Handler handler = new Handler();
	final Runnable loadTask = new McLoadRunnable(this);
	
	private final MenuItem.OnMenuItemClickListener followMenuListener = new McFollowMenuListener(this);
    private final MenuItem.OnMenuItemClickListener profileMenuListener = new McProfileMenuListener(this);
	
	void markLoading(){
		this.loading = true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tabmc_layout);
		this.context=this.getApplicationContext();
		
		this.actionBar=((ActionBar)findViewById(R.id.layout_action_bar));
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.mc_menu, this.actionBar.b());
		this.actionBar.a(true);
		this.actionBar.a(2131296260);
		this.actionBar.b(R.id.id__explore_profile_mc).a(profileMenuListener);
		this.actionBar.b(R.id.id__explore_follow_mc).a(followMenuListener);
		
		ActionItem profile = new ActionItem(1, "Profile", this.getResources().getDrawable(R.drawable.ic_action_person));     
		ActionItem follow = new ActionItem(2, "Follow", this.getResources().getDrawable(R.drawable.ic_action_add));

	    quickAction=new QuickAction(this);
		//add action items into QuickAction
	    this.quickAction.addActionItem(profile);
	    this.quickAction.addActionItem(follow);
		
		this.mcs=null;
		this.mcList=(ListView)findViewById(R.id.beatlist);		
		this.quickAction.setOnActionItemClickListener(new McActionItemClickListener(this));
		this.quickAction.setOnDismissListener(new ProfileDismissListener());
		this.mcList.setOnItemClickListener(new McItemClickListener(this));	
		
	}
	
	protected final void loadMcs() {		
		// When offline, no thread starts and the action bar call below is skipped, so loading
		// keeps its current value.
		if (!ConnectionHelper.isOnline(this)) 
			ConnectionHelper.showOfflineDialog(this);
		else {
			//start loading animation
			this.actionBar.c(View.VISIBLE);
			
			new McLoadThread(this).start();
		}
	}
	
	/**
	 * Shows the loaded MCs; lists of 50 or more get a different adapter
	 */
	void showMcs(){
		// 0 to 49 entries use ProfileAdapter, 50 or more use McPagedListAdapter, and null means
		// nothing was loaded.
		if(this.mcs!=null && this.mcs.size()<=49){
			this.mcList.setAdapter(new ProfileAdapter(this, this, this.mcs));
		}
		else if(this.mcs!=null){
			this.mcList.setAdapter(new McPagedListAdapter(this, this.mcs));
		}
		else if(!this.paused){
			ConnectionHelper.showErrorDialog(this);
		}
		// Runs on every path, so loading is cleared and the action bar receives GONE, reversing
		// the VISIBLE that loadMcs passed.
		this.loading = false;
		this.actionBar.c(View.GONE);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		System.gc();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		this.paused = false;
		// Every resume triggers a full reload, including the first one after onCreate, which is
		// why onCreate leaves mcs null and loads nothing.
		this.loadMcs();
		
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		this.paused = true;
	}
	
	@Override
	protected void onStop(){
		super.onStop();		
	}
	
}
