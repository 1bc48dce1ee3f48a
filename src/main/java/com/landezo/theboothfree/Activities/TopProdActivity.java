/*
 * Shows a list of producer profiles that is fetched again from the network on every resume.
 * loadProducers checks connectivity and, when online, starts a TopProdLoadThread. showProducers
 * then picks an adapter by list size, or reports a load error unless the screen is paused. The
 * fields are package-visible, and the item, action and menu listeners, the load thread and the
 * refresh runnable are each constructed with this activity.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Helper.ConnectionHelper;
import com.landezo.theboothfree.Objects.Profile;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * Lists the top producers. It reloads on every resume, with the loading done on a background
 * thread.
 */
public class TopProdActivity extends DashboardActivity {

	Context context;

	/**
	 * Raw list filled by a load. It is null until a load succeeds, and its size chooses the
	 * adapter in showProducers.
	 */
	ArrayList producers;
	ArrayList pendingProducers = null;

	Profile producerInfo;

	ListView producerList;

	ActionBar actionBar;
	QuickAction actionMenu;

	/**
	 * Set in onPause and cleared in onResume. While it is set, a failed load shows no error
	 * dialog.
	 */
	boolean paused = false;
	boolean loading = false;

	// pagination
	int threshold = 51;
	int currentPage = 0;
	int pageSize = 50;

	final Handler handler = new Handler();

	void markLoading() {
		loading = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ualist);

		context = getApplicationContext();

		actionBar = (ActionBar) findViewById(R.id.actionbar);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.ua_bar_menu, actionBar.b());
		actionBar.a(true);
		actionBar.a(2131296261);
		actionBar.b(R.id.ua_bar_refresh_btn).a(refreshItemListener);
		actionBar.b(R.id.ua_bar_logo).a(homeItemListener);

		ActionItem profileAction = new ActionItem(1, "Profile", getResources()
				.getDrawable(R.drawable.profile_icon));
		ActionItem followItem = new ActionItem(2, "Follow", getResources()
				.getDrawable(R.drawable.addfollow_icon));

		// Action Menu
		actionMenu = new QuickAction(this);
		actionMenu.addActionItem(profileAction);
		actionMenu.addActionItem(followItem);

		// A null list means no load has finished yet; showProducers treats null as a failed load.
		producers = null;

		// Get List View
		producerList = (ListView) findViewById(R.id.productlist);

		// List onClickListener
		OnItemClickListener selectedListener = new TopProdItemClickListener(this);

		actionMenu.setOnActionItemClickListener(new TopProdActionClickListener(this));
		actionMenu.setOnDismissListener(new ProfileDismissListener());

		producerList.setOnItemClickListener(selectedListener);

	}

	protected final void loadProducers()
	{
		// When offline, only the offline notice is shown. No thread starts, so the list keeps
		// whatever adapter it already had.
		if(!ConnectionHelper.isOnline(this))
		{
			ConnectionHelper.showOffline(this);
		}else
		{
			actionBar.c(View.VISIBLE);
			new TopProdLoadThread(this).start();
		}
	}

	void showProducers()
	{
		// Up to 49 entries go to a plain ProfileAdapter, and 50 or more get the endless adapter.
		// For example, a list of 49 uses ProfileAdapter, while a full page of pageSize 50 uses
		// TopProdEndlessAdapter.
		if (producers != null && producers.size() <= 49) {
			producerList.setAdapter(new ProfileAdapter(this, this, producers));
		} else if (producers != null) {
			producerList.setAdapter(new TopProdEndlessAdapter(this, producers));
		} else if (!paused) {
			ConnectionHelper.showLoadError(this);
		}
		// Cleared whatever the outcome; markLoading sets it again.
		loading = false;
		actionBar.c(View.GONE);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		paused = false;
		// Runs on every resume, including the first one after onCreate, so the list is refetched
		// each time the user returns to this screen.
		loadProducers();
	}
	final Runnable refreshTask = new TopProdRefreshRunnable(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	private final MenuItem.OnMenuItemClickListener refreshItemListener = new TopProdRefreshItemListener(this) ;
    private final MenuItem.OnMenuItemClickListener homeItemListener = new TopProdHomeItemListener(this);

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
