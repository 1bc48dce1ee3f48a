/*
 * Shows one user's beats, plays them through a shared MediaPlayer and lets the owner delete them.
 * The user name and display name come from the launching intent or from the saved state. On every
 * resume the list is loaded by a UserBeatsLoadThread when online, and showBeats then installs the
 * adapter or reports a load error. The static mediaPlayer is created in onResume and released in
 * onPause and onDestroy. The delete context menu is registered only when the logged-in account
 * matches the user being viewed.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Helper.ConnectionHelper;
import com.landezo.theboothfree.Objects.AppConfig;
import com.landezo.theboothfree.Objects.Beat;
import com.landezo.theboothfree.Objects.UserProfile;
import com.landezo.theboothfree.Data.AccountStore;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class UserBeatsActivity extends DashboardActivity {

	TextView titleView;
	TextView durationView;

	ViewSwitcher viewSwitcher;
	ImageButton playButton;
	ImageButton prevButton;
	ImageButton nextButton;
	ImageButton stopButton;

	ActionItem recordItem;
	ActionItem likeItem;
	ActionItem dislikeItem;
	ActionItem shareItem;
	ActionItem commentItem;
	ActionItem saveItem;

	QuickAction beatActionMenu;

	/**
	 * Null until a load finishes. A null list after loading is treated as a failure.
	 */
	ArrayList beats;
	ListView beatList;
	UserProfile userProfile;
	Context context;

	/**
	 * Static so that the static releaseMediaPlayer can reach it. A new player replaces it on each
	 * resume.
	 */
	public static MediaPlayer mediaPlayer;

	String userName = null;
	private String displayName = null;
	boolean refreshing;

	Beat currentBeat;
	int selectedPosition;
	static SharedPreferences prefs;
	public static ActionBar actionBar;
	static final String likeUrl = AppConfig.serverUrl
			+ "/FlowsService/flowsservice.svc/BeatLike";

	/**
	 * Set in onPause and cleared in onResume. While it is set, a failed load shows no error.
	 */
	boolean paused = false;
	boolean reloadRequested = false;

	final Handler uiHandler = new Handler();
	final Handler playbackHandler = new Handler();
	final Runnable refreshRunnable = new UserBeatsRefreshRunnable(this);

	void requestReload() {
		reloadRequested = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ublist);

		context = getApplicationContext();

		titleView = (TextView) findViewById(R.id.current_title);
		durationView = (TextView) findViewById(R.id.current_duration);

		// make title scrolling
		titleView.setSelected(true);

		playButton = (ImageButton) findViewById(R.id.playButton);
		prevButton = (ImageButton) findViewById(R.id.prevButton);
		nextButton = (ImageButton) findViewById(R.id.nextButton);
		stopButton = (ImageButton) findViewById(R.id.stopButton);

		viewSwitcher = (ViewSwitcher) findViewById(R.id.ViewSwitcher);

		// Disable media buttons
		playButton.setEnabled(false);
		prevButton.setEnabled(false);
		nextButton.setEnabled(false);
		stopButton.setEnabled(false);

		playButton.setOnClickListener(new UserBeatsPlayClickListener(this));
		prevButton.setOnClickListener(new UserBeatsPrevClickListener(this));
		nextButton.setOnClickListener(new UserBeatsNextClickListener(this));
		stopButton.setOnClickListener(new UserBeatsStopClickListener(this));

		recordItem = new ActionItem(1, "Record", getResources().getDrawable(
				R.drawable.record_icon));
		likeItem = new ActionItem(2, "Like", getResources().getDrawable(
				R.drawable.like_icon));
		dislikeItem = new ActionItem(3, "Dislike", getResources().getDrawable(
				R.drawable.dislike_icon));
		shareItem = new ActionItem(4, "Share", getResources().getDrawable(
				R.drawable.share_icon));
		commentItem = new ActionItem(5, "Comment", getResources().getDrawable(
				R.drawable.comment_icon));
		saveItem = new ActionItem(6, "Save", getResources().getDrawable(
				R.drawable.save_icon));

		// On a fresh launch, both names come from the intent extras and stay null if there are
		// none. After recreation they come from the bundle written in onSaveInstanceState.
		// getSerializable returns them because they were stored as Strings, which are
		// serializable.
		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				userName = null;
			} else {
				userName = extras.getString("EXTRA_USER_NAME");
				displayName = extras.getString("EXTRA_DISPLAY_NAME");
			}
		} else {
			userName = (String) savedInstanceState
					.getSerializable("EXTRA_USER_NAME");
			displayName = (String) savedInstanceState
					.getSerializable("EXTRA_DISPLAY_NAME");
		}

		// Slot 2 of the stored account is compared with the viewed user name below.
		String[] loggedInAccount = AccountStore.getAccount(this);

		// Beat List view
		beats = null;
		beatList = (ListView) findViewById(R.id.productlist);

		// Context menu
		if (loggedInAccount[2].equals(userName)) {
			registerForContextMenu(beatList);
		}

		AdapterView.OnItemClickListener selectedListener = new UserBeatsItemClickListener(this);

		beatList.setOnItemClickListener(selectedListener);

		// Actionbar start
		actionBar = (ActionBar) findViewById(R.id.actionbar);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.ub_bar_menu, actionBar.b());
		actionBar.a(true);
		actionBar.a(displayName + " Instrumentals");

		actionBar.b(R.id.ua_bar_refresh_btn).a(refreshItemListener);
		actionBar.b(R.id.ua_bar_logo).a(homeItemListener);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("EXTRA_USER_NAME", userName);
		outState.putString("EXTRA_DISPLAY_NAME", displayName);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		savedInstanceState.getString("EXTRA_USER_NAME");
		savedInstanceState.getString("EXTRA_DISPLAY_NAME");

	}

	protected final void loadBeats() {
		if (!ConnectionHelper.isOnline(this)) {
			ConnectionHelper.showOffline(this);
		} else {
			actionBar.c(View.VISIBLE);
			new UserBeatsLoadThread(this).start();
		}
	}

	void showBeats() {
		if (beats != null) {
			beatList.setAdapter(new UserBeatsAdapter(this, this, beats));
		} else if (!paused) {
			ConnectionHelper.showLoadError(this);
		}
		// Cleared whatever the outcome, so that a later reload request can be recorded again.
		reloadRequested = false;
		actionBar.c(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			releaseMediaPlayer();
		}
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The player is released on pause and a new one is created in onResume, so returning to
		// this screen starts with an idle player.
		if (mediaPlayer != null) {
			releaseMediaPlayer();
		}
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		// Replaces the static player. onPause has already released and nulled the previous one.
		mediaPlayer = new MediaPlayer();
		loadBeats();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private final MenuItem.OnMenuItemClickListener homeItemListener = new UserBeatsHomeItemListener(this);
	private final MenuItem.OnMenuItemClickListener refreshItemListener = new UserBeatsRefreshItemListener(this);

	/**
	 * Order is stop (while playing), reset, release. Nulling the field makes the null checks in
	 * onPause and onDestroy skip a second release.
	 */
	public static void releaseMediaPlayer() {
		try {
			if (mediaPlayer.isPlaying()) mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	void startRequestThread(String request) {
		// Each call starts a new thread that carries the given request string.
		new UserBeatsRequestThread(this, request).start();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.ub_context_menu, menu);
		menu.setHeaderTitle("Delete Beat");

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		switch (item.getItemId()) {
		case R.id.ub_delete_beat:

			// The adapter's item id is used as an index into beats, so the adapter must report ids
			// equal to list positions. For example, the third row must report id 2.
			long id = beatList.getItemIdAtPosition(info.position);

			Beat beatToDelete = (Beat) beats.get((int) id);

			// Deletion runs on its own thread, and this method returns true at once to mark the
			// item as handled.
			BeatDeleteThread t = new BeatDeleteThread(this, beatToDelete);
			t.start();

			return true;

		default:
			return super.onContextItemSelected(item);
		}
	}

	/**
	 * currentBeat must be set before this is called. Its fields become the extras of the comment
	 * screen intent, with EXTRA_TYPE fixed to beat.
	 */
	void openComments() {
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

}
