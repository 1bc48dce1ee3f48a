/*
 * Lists beats to pick from, with preview playback and per-beat quick actions. Every onResume makes
 * a fresh static preview player and, when connected, starts a LoadBeatsThread that fills beats.
 * onBeatsLoaded then binds the list through BeatsAdapter. Button, item-click and refresh helpers
 * receive this activity and use its shared fields, such as currentBeat, selectedIndex and
 * previewPlayer. The paused flag keeps a load that finishes after onPause from showing an error.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.landezo.theboothfree.Objects.Beat;
import com.landezo.theboothfree.Objects.FlowItem;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class RecordBeatsActivity extends DashboardActivity {

	/**
	 * It is static, so code holding only the class can reach the same bar this instance inflated
	 * into.
	 */
	public static ActionBar actionBar;

	Context context;
	boolean paused = false;
	boolean loadingBeats = false;
	boolean playing;

	final Handler handler = new Handler();
	final Handler uiHandler = new Handler();
	/**
	 * A single BeatsRefreshTask instance is bound to this activity.
	 */
	final Runnable refreshTask = new BeatsRefreshTask(this);

	QuickAction actionPopup;

	/**
	 * Like URL, built from the shared base address.
	 */
	static final String beatLikeUrl = AppConfig.baseUrl
			+ "/FlowsService/flowsservice.svc/BeatLike";

	TextView titleView;
	TextView statusView;
	ImageButton playButton;
	ImageButton rewindButton;
	ImageButton forwardButton;
	ImageButton stopButton;
	ViewSwitcher switcher;

	ActionItem recordItem;
	ActionItem likeItem;
	ActionItem dislikeItem;
	ActionItem shareItem;
	ActionItem commentItem;
	ActionItem saveItem;

	FlowItem beatInfo;
	/**
	 * Raw list handed to BeatsAdapter. It is null before a load completes or when a load fails.
	 */
	ArrayList beats;
	ListView beatListView;
	/**
	 * It is static so the static stopPreview can release it. onPause and onDestroy release it, and
	 * onResume replaces it.
	 */
	public static MediaPlayer previewPlayer = null;
	int selectedIndex;
	Beat currentBeat;

	/**
	 * Set from outside, and cleared again in onBeatsLoaded whether the load succeeded or failed.
	 */
	final void markLoading() {
		loadingBeats = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listbeats_loader);

		this.context = getApplicationContext();

		actionBar = (ActionBar) findViewById(R.id.actionbar);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.beat, actionBar.b());
		actionBar.a(true);
		actionBar.a("Select a Beat");
		actionBar.b(R.id.actionbar_home).a(backMenuListener);
		actionBar.b(R.id.refresh).a(menuListener);

		titleView = (TextView) findViewById(R.id.titleView);
		statusView = (TextView) findViewById(R.id.statusView);
		titleView.setSelected(true);

		playButton = (ImageButton) findViewById(R.id.playButton);
		rewindButton = (ImageButton) findViewById(R.id.beatRewindButton);
		forwardButton = (ImageButton) findViewById(R.id.beatForwardButton);
		stopButton = (ImageButton) findViewById(R.id.stopButton);
		switcher = (ViewSwitcher) findViewById(R.id.switcher);

		// The transport buttons start disabled; only their listeners are attached here.
		playButton.setEnabled(false);
		rewindButton.setEnabled(false);
		forwardButton.setEnabled(false);
		stopButton.setEnabled(false);

		playButton.setOnClickListener(new PlayButtonListener(this));

		rewindButton.setOnClickListener(new RewindButtonListener(this));

		forwardButton.setOnClickListener(new NextButtonListener(this));

		stopButton.setOnClickListener(new StopButtonListener(this));

		Drawable icon = getResources().getDrawable(R.drawable.record_active);
		// Each quick action gets a distinct id from 1 to 6, so a handler can tell them apart.
		recordItem = new ActionItem(1, "Record", icon);

		icon = getResources().getDrawable(R.drawable.up);
		likeItem = new ActionItem(2, "Like", icon);

		icon = getResources().getDrawable(R.drawable.down);
		dislikeItem = new ActionItem(3, "Dislike", icon);

		icon = getResources().getDrawable(R.drawable.share);
		shareItem = new ActionItem(4, "Share", icon);

		icon = getResources().getDrawable(R.drawable.comment_button);
		commentItem = new ActionItem(5, "Comment", icon);

		icon = getResources().getDrawable(R.drawable.save);
		saveItem = new ActionItem(6, "Save", icon);

		this.beats = null;

		this.beatListView = (ListView) findViewById(R.id.beatListView);

		beatListView.setOnItemClickListener(new BeatItemClickListener(this));
	}

	/**
	 * When there is no connection, only the error is shown, and no thread starts.
	 */
	protected final void loadBeats() {
		if (!ConnectionHelper.isConnected(this)) {
			ConnectionHelper.showConnectionError(this);

		} else {
			actionBar.c(View.VISIBLE);
			LoadBeatsThread thread = new LoadBeatsThread(this);
			thread.start();

		}
	}

	/**
	 * A null list means the load failed. The error is suppressed while paused. loadingBeats is
	 * cleared and the action bar is reset on both paths.
	 */
	final void onBeatsLoaded() {
		if (beats != null) {
			beatListView.setAdapter(new BeatsAdapter(this, this, beats));
		} else if (!paused) {
			ConnectionHelper.showLoadError(this);
		}
		loadingBeats = false;
		actionBar.c(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (previewPlayer != null) {
			stopPreview();
		}
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (previewPlayer != null) {
			stopPreview();
		}
		// Set after the player stops, so any later load failure is kept silent.
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		// A new player is needed because onPause released and nulled the previous one. Beats
		// reload on every resume, which also refreshes the list when returning to this screen.
		previewPlayer = new MediaPlayer();
		loadBeats();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Stops only a playing player, so an idle one is still released. The catch covers a null
	 * player. The field is nulled only if release completes.
	 */
	public static void stopPreview() {
		try {
			if (previewPlayer.isPlaying()) previewPlayer.stop();
			previewPlayer.reset();
			previewPlayer.release();
			previewPlayer = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Each call runs on a new thread with the given action string.
	 */
	final void startBeatAction(String action) {
		new BeatActionThread(this, action).start();
	}

	/**
	 * currentBeat must be non-null, as every extra is read from it.
	 */
	final void openComments() {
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

	private final MenuItem.OnMenuItemClickListener menuListener = new MenuItem.OnMenuItemClickListener() {
		public boolean onMenuItemClick(MenuItem item) {

			switch (item.getItemId()) {
			case R.id.refresh:
				// A manual refresh takes the same path as a resume, including the connectivity
				// check.
				loadBeats();
				return true;

			default:
				break;
			}

			return false;
		}
	};

	private final MenuItem.OnMenuItemClickListener backMenuListener = new MenuItem.OnMenuItemClickListener() {
		public boolean onMenuItemClick(MenuItem item) {

			switch (item.getItemId()) {
			case R.id.actionbar_home:
				// Closes only this screen, returning to whatever activity lies beneath it.
				finish();
				return true;

			default:
				break;
			}

			return false;
		}
	};

}
