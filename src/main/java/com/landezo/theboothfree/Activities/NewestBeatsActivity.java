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
import com.landezo.theboothfree.Objects.Beat;
import com.landezo.theboothfree.Objects.FlowItem;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * Lists the most recent beats above a shared player bar. Each resume creates a fresh player and
 * reloads the list; pause and destroy release the player.
 */
public class NewestBeatsActivity extends DashboardActivity {

    /*  Declare & initialize key required objects */
    Context appContext;
    public static ActionBar actionBar; // top nav bar
    TextView titleView, subtitleView;

    /**
     * Endpoint for like requests, built once from AppConfig.baseUrl when the class is initialised.
     */
    static final String beatLikeUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/BeatLike";

    /**
     * Static, so one player slot is shared by every instance of this screen. onResume replaces it,
     * and releasePlayer sets it back to null.
     */
    public static MediaPlayer mediaPlayer = null;

    ImageButton playButton;
    ImageButton pauseButton;
    ImageButton stopButton;
    ImageButton rewindButton;
    ViewSwitcher switcher;

    ActionItem recordItem;
    ActionItem likeItem;
    ActionItem dislikeItem;
    ActionItem shareItem;
    ActionItem commentItem;
    ActionItem saveItem;
    
    QuickAction quickAction;
    boolean unusedFlag;

    FlowItem currentFlow;
    Beat currentBeat;

    int selectedIndex;

    ListView listView;
    ArrayList items; // listview array object

    private ArrayList cachedItems = null;

    /**
     * Set by onPause, cleared by onResume. showBeats reads it to skip the load-error message while
     * the screen is left.
     */
    boolean paused = false;
    boolean loading = false;
    int fetchLimit = 51;
    int page = 0;
    int pageSize = 50;

    /**
     * Both handlers bind to the thread that constructs the activity, so their posted Runnables run
     * there and may touch views.
     */
    final Handler mainHandler = new Handler();
    final Handler refreshHandler = new Handler();
    final Runnable updateTask = new BeatsUpdateRunnable(this);

    private final MenuItem.OnMenuItemClickListener likeMenuListener = new BeatLikeMenuListener(this);

    private final MenuItem.OnMenuItemClickListener shareMenuListener = new BeatShareMenuListener(this);

    /* marks the list as loading */
    void beginLoading() {
        loading = true;
    }

    /* on create */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_beatscene);

        appContext = getApplicationContext();

        actionBar = (ActionBar) findViewById(R.id.actionbar);

        getMenuInflater().inflate(R.menu.detail_reduced, actionBar.b());

        actionBar.a(true);
        actionBar.a(R.string.recent_beats);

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

        // Controls start disabled because onResume only creates an empty MediaPlayer with no data
        // source.
        playButton.setEnabled(false);
        pauseButton.setEnabled(false);
        stopButton.setEnabled(false);
        rewindButton.setEnabled(false);

        playButton.setOnClickListener(new PlayButtonListener(this));

        pauseButton.setOnClickListener(new BeatPauseClickListener(this));

        stopButton.setOnClickListener(new StopButtonListener(this));

        rewindButton.setOnClickListener(new RewindButtonListener(this));

        // The ids 1 to 6 are distinct, so each action item can be told apart by id.
        recordItem = new ActionItem(1, "Record", getResources().getDrawable(
                R.drawable.ma_record));
        likeItem = new ActionItem(2, "Like", getResources().getDrawable(
                R.drawable.ma_like));
        dislikeItem = new ActionItem(3, "Dislike", getResources().getDrawable(
                R.drawable.ma_dislike));
        shareItem = new ActionItem(4, "Share", getResources().getDrawable(
                R.drawable.ma_share));
        commentItem = new ActionItem(5, "Comment", getResources().getDrawable(
                R.drawable.ma_comment));
        saveItem = new ActionItem(6, "Save", getResources().getDrawable(
                R.drawable.ma_save));

        // A null list stands for "nothing loaded"; showBeats treats it as a failed load.
        items = null;

        listView = (ListView) findViewById(R.id.Friends);

        listView.setOnItemClickListener(new BeatItemClickListener(this));
    }

    /* load data to list view */
    protected final void loadBeats() {

        // check if connection is available
        if (ConnectionHelper.isConnected(this)) {
            // Paired with the View.GONE call in showBeats, so the two bracket one load.
            actionBar.c(View.VISIBLE);
            // The network load runs on its own thread, not the main thread.
            new loadRecentBeats(this).start();
        } else
            ConnectionHelper.showNoConnection(this);

    }

    /* puts the loaded beats into the list view, or reports that loading failed */
    void showBeats() {
        // The error is shown only while the screen is not paused, so leaving mid-load brings up no
        // dialog.
        if (items != null) {
            listView.setAdapter(new BeatsAdapter(this, this, items));
        } else if (!paused) {
            ConnectionHelper.showLoadError(this);
        }
        // Cleared whether or not items arrived, so it marks only a load that is in progress.
        loading = false;
        actionBar.c(View.GONE);
    }

    /* Called when the activity is destroyed */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // releasePlayer has no null check of its own, and onPause may already have released the
        // player.
        if (mediaPlayer != null)
            NewestBeatsActivity.releasePlayer();

        System.gc();
    }

    /* Called when the current activity leaves focus */
    @Override
    protected void onPause() {
        super.onPause();

        if (mediaPlayer != null)
            NewestBeatsActivity.releasePlayer();

        paused = true;
    }

    /* Creates a new player and loads the list */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;

        // A new player is needed on each resume because onPause released and nulled the previous
        // one.
        mediaPlayer = new MediaPlayer();

        // Reloads on every resume, not only after onCreate.
        loadBeats();
    }

    /* Called when current activity is not visible */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /* Releases MediaPlayer object properly */
    public static void releasePlayer() {
        // Stop while playing, reset, then release, in that order. The field is nulled only after
        // release, so callers' null checks show the player is gone. If a step throws, the trace is
        // printed and the field keeps its old player.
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
        // Each call starts a new thread, so repeated taps send repeated requests.
        new BeatActionThread(this, value).start();
    }

    /* opens the comments of the selected beat */
    void openComments() {
        // currentBeat must be set before this is called, or reading its fields throws a
        // NullPointerException.
        Intent intent = new Intent(getBaseContext(), CommentActivity.class);
        // "beat" separates these comments from the "flow" comments opened by NewestFlowsActivity.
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
