/*
 * Shows a list of recent flows, with play, pause, stop and rewind buttons and like and share items
 * in the action bar. onCreate finds the views, attaches a listener to each control and leaves the
 * playback buttons disabled. Each onResume puts a fresh MediaPlayer in the static field and calls
 * loadFlows, which, when a connection exists, starts a loadRecentFlows thread. showFlows then
 * either shows items through a FlowsAdapter or reports a load error. onPause and onDestroy release
 * the player, so a player exists only between a resume and the next pause.
 */
package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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
import com.landezo.theboothfree.Objects.Flow;
import com.landezo.theboothfree.Objects.FlowItem;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class NewestFlowsActivity extends DashboardActivity {

    /*  Declare required objects */
    public static ActionBar actionBar;
    TextView titleView, subtitleView;

    ImageButton playButton;
    ImageButton pauseButton;
    ImageButton stopButton;
    ImageButton rewindButton;
    
    static final String flowLikeUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/FlowLike";
    /**
     * Static, so every instance of this screen shares one player; onResume sets it and
     * releasePlayer nulls it.
     */
    public static MediaPlayer mediaPlayer = null;

    ViewSwitcher switcher;

    QuickAction quickAction;
    ActionItem likeItem;
    ActionItem dislikeItem;
    ActionItem shareItem;
    ActionItem commentItem;
    ActionItem saveItem;

    FlowItem currentFlowObj;
    /**
     * openComments reads every extra from this object, so it must be non-null before that call.
     */
    Flow currentFlow;

    int selectedIndex;
    boolean unusedFlag;

    /**
     * Stays null until a load fills it; showFlows treats null as a failed load.
     */
    ArrayList items; // list of flow item objects

    ListView listView;

    Context appContext;

    private ArrayList cachedItems = null;

    /**
     * Set by onPause, cleared by onResume. showFlows reads it to skip the load-error message while
     * the screen is left.
     */
    boolean paused = false;
    boolean loading = false;
    int fetchLimit = 51;
    int page = 0;
    int pageSize = 50;

    /**
     * Handler() binds to the looper of the constructing thread, so runnables posted to these
     * handlers run on the UI thread that creates the activity.
     */
    final Handler mainHandler = new Handler();
    final Handler refreshHandler = new Handler();
    final Runnable updateTask = new FlowsUpdateRunnable(this);

    private final MenuItem.OnMenuItemClickListener likeMenuListener = new FlowLikeMenuListener(this);

    private final MenuItem.OnMenuItemClickListener shareMenuListener = new FlowShareMenuListener(this);

    /* marks the list as loading */
    void beginLoading() {
        // showFlows clears this again on both its success and failure paths.
        loading = true;
    }

    /* on create */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_beatscene);

        appContext = getApplicationContext();

        actionBar = (ActionBar) findViewById(R.id.actionbar);

        // The menu must be inflated before the next lines attach listeners by the actionbar_share
        // and actionbar_like ids, which come from detail_reduced.
        getMenuInflater().inflate(R.menu.detail_reduced, actionBar.b());

        // set some actionbar properties
        actionBar.a(true);
        actionBar.a(R.string.recent_flows);

        actionBar.b(R.id.actionbar_share).a(shareMenuListener);
        actionBar.b(R.id.actionbar_like).a(likeMenuListener);

        titleView = (TextView) findViewById(R.id.txtTitle);
        subtitleView = (TextView) findViewById(R.id.txtSubTitle);

        titleView.setSelected(true); // enable text view marquee

        playButton = (ImageButton) findViewById(R.id.btnPlay);
        pauseButton = (ImageButton) findViewById(R.id.btnPause);
        stopButton = (ImageButton) findViewById(R.id.btnStop);
        rewindButton = (ImageButton) findViewById(R.id.btnRewind);
        switcher = (ViewSwitcher) findViewById(R.id.layoutSwitcher);

        // A disabled view fires no clicks, so the listeners attached below stay silent until a
        // button is enabled.
        playButton.setEnabled(false);
        pauseButton.setEnabled(false);
        stopButton.setEnabled(false);
        rewindButton.setEnabled(false);

        // list the UI's control buttons 
        playButton.setOnClickListener(new FlowPlayClickListener(this));

        pauseButton.setOnClickListener(new FlowPauseClickListener(this));

        stopButton.setOnClickListener(new FlowStopClickListener(this));

        rewindButton.setOnClickListener(new FlowRewindClickListener(this));

        // These ActionItem ids run from 1 to 5, starting with Like.
        likeItem = new ActionItem(1, "Like", getResources().getDrawable(
                R.drawable.ma_like));
        dislikeItem = new ActionItem(2, "Dislike", getResources().getDrawable(
                R.drawable.ma_dislike));
        shareItem = new ActionItem(3, "Share", getResources().getDrawable(
                R.drawable.ma_share));
        commentItem = new ActionItem(4, "Comment", getResources().getDrawable(
                R.drawable.ma_comment));
        saveItem = new ActionItem(5, "Save", getResources().getDrawable(
                R.drawable.ma_save));

        // Marks the list as not loaded, so a load error is reported unless a later load sets the
        // list.
        items = null;

        listView = (ListView) findViewById(R.id.Friends);

        listView.setOnItemClickListener(new FlowItemClickListener(this));
    }
    
    /* load items to listview */
    protected final void loadFlows() {
        // check if connection is available
        if (ConnectionHelper.isConnected(this)) {
            actionBar.c(View.VISIBLE);
            // The load runs on its own thread, so onResume returns without waiting for the
            // network.
            new loadRecentFlows(this).start();
        } else
            ConnectionHelper.showNoConnection(this);
    }

    /* puts the loaded flows into the list view, or reports that loading failed */
    void showFlows() {
        // A null list means the load failed; the error is skipped while paused, so leaving the
        // screen mid-load shows no message.
        if (items != null) {
            listView.setAdapter(new FlowsAdapter(this, this, items));
        } else if (!paused) {
            ConnectionHelper.showLoadError(this);
        }
        loading = false;
        actionBar.c(View.GONE);
    }

    /* Called when the activity is destroyed */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // releasePlayer calls methods on the field without a null check, so each caller checks it
        // first.
        if (mediaPlayer != null)
            NewestFlowsActivity.releasePlayer();

        System.gc();
    }

    /* Called when the current activity leaves focus */
    @Override
    protected void onPause() {
        super.onPause();

        if (mediaPlayer != null)
            NewestFlowsActivity.releasePlayer();

        // Set after the player is released, so a load that finishes after this point shows no
        // error.
        paused = true;
    }

    /* Creates a new player and loads the list */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;

        // onPause released the previous player, so each resume starts with a new one.
        mediaPlayer = new MediaPlayer();

        loadFlows();
    }

    /* Called when current activity is not visible */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /* Releases MediaPlayer object properly */
    public static void releasePlayer() {
        // Stop while playing, reset, then release. The field is nulled last; if a step throws, it
        // keeps the old player.
        try {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /* sends the given like value on a background thread */
    void sendLike(String value) {
        // The like request runs on a separate thread, off the UI thread.
        new SendFlowActionTask(this, value).start();
    }

    /* opens the comments of the selected flow */
    void openComments() {
        Intent intent = new Intent(getBaseContext(), CommentActivity.class);
        // The "flow" type tag tells CommentActivity which kind of media the id refers to.
        intent.putExtra("EXTRA_TYPE", "flow");
        intent.putExtra("EXTRA_DISPLAY_NAME", currentFlow.getDisplayName());
        intent.putExtra("EXTRA_MEDIA_USER", currentFlow.getUserName());
        intent.putExtra("EXTRA_MEDIA_TITLE", currentFlow.getTitle());
        intent.putExtra("EXTRA_MEDIA_USER_IMAGE", currentFlow.userImage);
        intent.putExtra("EXTRA_MEDIA_LIKE", currentFlow.getLikes());
        intent.putExtra("EXTRA_MEDIA_DISLIKE", currentFlow.getDislikes());
        intent.putExtra("EXTRA_MEDIA_ID", currentFlow.getId());
        startActivity(intent);
    }

}
