/*
 * Shows a list of beats loaded from a server, with a playback controller and a quick-action menu
 * for each beat. onResume creates a new static MediaPlayer and calls loadBeats, which starts a
 * BeatLoaderThread only when a network connection exists. updateBeatList then picks an adapter
 * based on how many beats there are and clears the loading flag. The static mediaPlayer and
 * actionBar are shared with the listener and thread classes built from this activity. onPause and
 * onDestroy release the player through stopPlayer, and the paused flag stops a failed load from
 * showing an error while the activity is paused.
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
import com.landezo.theboothfree.Helper.ConnectionHelper;
import com.landezo.theboothfree.Objects.AppConfig;
import com.landezo.theboothfree.R;

import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class BeatsActivity extends DashboardActivity {

    /**
     * Static so the static helper updateBeatList can reach it; each onCreate overwrites it with
     * the bar from the newly set layout.
     */
    public static ActionBar actionBar;
    /**
     * Built once at class load by appending the service path to AppConfig.baseUrl.
     */
    static final String likeUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/BeatLike";

    //Media player for playing beats
    public static MediaPlayer mediaPlayer = null;

    Context context;

    /**
     * Both listeners are created with the activity and hold it; onCreate attaches this one to the
     * actionbar_home_button item and the next one to back_button.
     */
    private final MenuItem.OnMenuItemClickListener secondaryMenuListener =
            new BeatsHomeMenuListener(this);

    private final MenuItem.OnMenuItemClickListener primaryMenuListener =
            new BeatsBackMenuListener(this);

    /**
     * Static setter for the paging flag; updateBeatList sets the flag back to false when a load
     * ends.
     */
    static void markLoading(BeatsActivity activity) {
        activity.loading = true;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beats_list);

        context = getApplicationContext();

        actionBar = (ActionBar) findViewById(R.id.actionbar);
        // action_menu must be inflated before the two lookups by menu id below, which attach the
        // back and home listeners.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.action_menu, actionBar.b());
        actionBar.a(true);
        actionBar.a(R.string.action_bar_title);
        actionBar.b(R.id.back_button).a(primaryMenuListener);
        actionBar.b(R.id.actionbar_home_button).a(secondaryMenuListener);


        //Get beat controller text views
        titleView = (TextView) findViewById(R.id.TopText);
        subtitleView = (TextView) findViewById(R.id.BottomText);
        titleView.setSelected(true);

        //Get button controller
        backButton = (ImageButton) findViewById(R.id.BackButton);
        playButton = (ImageButton) findViewById(R.id.PlayButton);
        forwardButton = (ImageButton) findViewById(R.id.NextButton);
        stopButton = (ImageButton) findViewById(R.id.StopButton);
        switcher = (ViewSwitcher) findViewById(R.id.ViewSwitcher);


        // All four controller buttons start disabled, and onCreate leaves them that way.
        backButton.setEnabled(false);
        playButton.setEnabled(false);
        forwardButton.setEnabled(false);
        stopButton.setEnabled(false);

        //Sets the listeners on the buttons.
        backButton.setOnClickListener(new BackButtonListener(this));
        playButton.setOnClickListener(new PlayButtonListener(this));
        forwardButton.setOnClickListener(new NextButtonListener(this));
        stopButton.setOnClickListener(new StopButtonListener(this));

        //Create quick action component items.
        recordItem = new ActionItem(1, "Record", getResources().getDrawable(R.drawable.icons_microphone));
        likeItem = new ActionItem(2, "Like", getResources().getDrawable(R.drawable.icons_thumb_up));
        dislikeItem = new ActionItem(3, "Dislike", getResources().getDrawable(R.drawable.icons_thumb_down));
        shareItem = new ActionItem(4, "Share", getResources().getDrawable(R.drawable.icons_share));
        commentItem = new ActionItem(5, "Comment", getResources().getDrawable(R.drawable.icons_comment));
        saveItem = new ActionItem(6, "Save", getResources().getDrawable(R.drawable.icon_save));

        //Create beats list.
        beats = null;
        beatList = (ListView) findViewById(R.id.BeatListView);
        beatList.setOnItemClickListener(new BeatItemClickListener(this));
    }

    //Load beats on a background thread
    protected final void loadBeats() {
        //Check for network connection
        if (!ConnectionHelper.isConnected(this)) {
            // With no connection only a notice is shown; no thread starts, so the loading flag and
            // the list stay as they were.
            ConnectionHelper.showNoConnection(this);
        } else {
            // Made visible before the thread starts; updateBeatList sets it to GONE in every
            // branch.
            actionBar.c(View.VISIBLE);
            Thread beatLoader = new BeatLoaderThread(this);
            beatLoader.start();
        }
    }

    //Put the loaded beats on the list, or report the failure if the activity is still active
    static void updateBeatList(BeatsActivity activity) {
        // Sets an adapter, so it must run on the UI thread. A list of 49 or fewer uses
        // BeatsAdapter, and 50 or more uses BeatsEndlessAdapter: for example, 30 beats get
        // BeatsAdapter and 51 (one full pageLimit) get the endless one. A null list counts as a
        // failed load and reports an error only when the activity is not paused.
        if (activity.beats != null && activity.beats.size() <= 49) {
            activity.beatList.setAdapter(new BeatsAdapter(activity, activity, activity.beats));
        } else if (activity.beats != null) {
            activity.beatList.setAdapter(new BeatsEndlessAdapter(activity, activity.beats));
        } else if (!activity.paused) {
            ConnectionHelper.showLoadError(activity);
        }
        activity.loading = false;
        actionBar.c(View.GONE);
    }

    ArrayList pendingBeats = null;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * runnables posted to these handlers run on the UI thread.
     */
    final Handler handler = new Handler();
    final Handler uiHandler = new Handler();
    final Runnable refreshRunnable = new BeatsReloader(this);

    //Beat list on click item
    //Current beat clicked
    com.landezo.theboothfree.Objects.Beat currentBeat;

    //Beat actions
    ActionItem recordItem, likeItem, dislikeItem, shareItem, commentItem, saveItem; //Beat controller actions

    //quick action component
    QuickAction quickAction;


    //beat controller items
    TextView titleView, subtitleView; //Text view for the top and bottom sections of beat controller.

    int currentPosition;

    ImageButton backButton, playButton, forwardButton, stopButton; //Beat controller buttons
    ViewSwitcher switcher;  //View switcher for beat controller

    com.landezo.theboothfree.Objects.FlowItem currentFlow;

    ArrayList beats; //Beat storage via array list

    ListView beatList; //Beat list view

    boolean paused = false; //Is activity paused
    boolean playing;

    //paging state
    boolean loading = false;
    /**
     * loadThreshold is computed from pageLimit when the field is initialised, so 51 gives 50;
     * changing pageLimit shifts the threshold with it. pageOffset starts at the first page.
     */
    int pageLimit = 51;
    int pageOffset = 0;
    int loadThreshold = pageLimit - 1;

    /**
     * Stop while playing, reset, then release. The field is nulled only if all three succeed. Any
     * exception, a null player included, is printed and swallowed.
     */
    public static void stopPlayer() {
        try {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check skips the stack trace that stopPlayer would print for a player that is
        // already released.
        if (mediaPlayer != null)
            stopPlayer();

        // Only a hint to the runtime; collection is not guaranteed.
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The player is released whenever the activity leaves the foreground, which is why
        // onResume always builds a new one.
        if (mediaPlayer != null)
            stopPlayer();

        // Read by updateBeatList so a load that finishes in the background shows no error.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;

        // The previous player was released and set to null in onPause unless stopPlayer threw
        // partway through.
        mediaPlayer = new MediaPlayer();

        // Runs on every resume, so returning from the comments screen also reloads the list.
        loadBeats();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Every call starts a new thread and passes the value through unchanged.
     */
    static void startBeatAction(BeatsActivity activity, String value) {
        new BeatActionThread(activity, value).start();
    }

    //Open the comments of the current beat
    static void openComments(BeatsActivity activity) {
        // currentBeat must be set before this is called. The extra keys match the ones
        // CommentActivity reads in onCreate, and it reads the likes, dislikes and id with getInt,
        // so they arrive only if they are stored as ints.
        Intent intent = new Intent(activity.getBaseContext(), CommentActivity.class);
        intent.putExtra("EXTRA_TYPE", "beat");
        intent.putExtra("EXTRA_DISPLAY_NAME", activity.currentBeat.displayName);
        intent.putExtra("EXTRA_MEDIA_USER", activity.currentBeat.userName);
        intent.putExtra("EXTRA_MEDIA_TITLE", activity.currentBeat.title);
        intent.putExtra("EXTRA_MEDIA_USER_IMAGE", activity.currentBeat.userImage);
        intent.putExtra("EXTRA_MEDIA_LIKE", activity.currentBeat.likes);
        intent.putExtra("EXTRA_MEDIA_DISLIKE", activity.currentBeat.dislikes);
        intent.putExtra("EXTRA_MEDIA_ID", activity.currentBeat.id);
        activity.startActivity(intent);
    }
}
