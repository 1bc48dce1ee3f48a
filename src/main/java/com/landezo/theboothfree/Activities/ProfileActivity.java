/*
 * Shows one user's profile: name, tagline, avatar, four stat tiles and follow state. onCreate
 * reads userName from the intent extra or the saved state. Each onResume checks that name against
 * the stored account data, switching the layout when they match, then shows a progress dialog and
 * starts loadCurrUser. showProfile fills the views from user and avatar and dismisses the dialog.
 * Following goes through the menu listener or onClickEventFollow, which runs UpdateFollowTask.
 * downloadBitmap fetches an image over a URLConnection.
 */
package com.landezo.theboothfree.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Helper.ConnectionHelper;
import com.landezo.theboothfree.Objects.AppConfig;
import com.landezo.theboothfree.Objects.Profile;
import com.landezo.theboothfree.Data.AccountStore;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ProfileActivity extends DashboardActivity {

    /*  Declare required objects */
    Context context;
    
    /**
     * Each instance keeps its own name, so a screen shows its own user again when it resumes.
     */
    public String userName;

    /**
     * The URL ends in a slash, so a path segment can be appended to it.
     */
    static final String userUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/users/";
    static final String followUrl = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/Follow";
    
    /**
     * Shown by onResume when a connection exists and dismissed only in showProfile.
     */
    ProgressDialog progressDialog;

    ViewSwitcher switcher;
    public static ActionBar actionBar;

    TextView statValueView;

    /**
     * user and avatar stay null unless a load sets them; showProfile checks each one separately.
     */
    Profile user;
    Bitmap avatar = null;

    Button followButton;
    ImageView avatarView;
    TextView followStatusText;

    /**
     * Matches user.isFollowed as of the last showProfile call.
     */
    boolean following;

    int counter = 0;

    /* Runnable task to load the necessary resources to the view */
    final Handler handler = new Handler();
    /**
     * Bound to the UI thread's looper because the activity is built on that thread.
     */
    final Runnable loadTask = new ProfileUpdateRunnable(this);

    private final MenuItem.OnMenuItemClickListener followMenuListener = new FollowMenuListener(this);

    /* on create */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_page);

        context = getApplicationContext();

        // Set some actionbar properties and menu choices
        actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.a(true);
        actionBar = (ActionBar) findViewById(R.id.actionbar);

        getMenuInflater().inflate(2131427328, actionBar.b());
        actionBar.b(R.id.actionbar_share).a(followMenuListener);

        // create a progress dialog (for indicating busy state)
        progressDialog = new ProgressDialog(this);
        // Indeterminate and not cancelable, so the user cannot close it; it stays up until
        // showProfile dismisses it.
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("loading..");

        // read the user name from the intent, or from the saved state
        if (savedInstanceState == null) {
            // With no extras, userName is null, so the account comparison in onResume never
            // matches.
            Bundle extras = getIntent().getExtras();
            
            if (extras == null)
                userName = null;
            else
                userName = extras.getString("EXTRA_USER_NAME");
                    
        } else {
            // String is Serializable, so getSerializable returns the value that
            // onSaveInstanceState stored with putString under the same key.
            userName = (String) savedInstanceState
                    .getSerializable("EXTRA_USER_NAME");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // info must have at least three entries, because its third entry is compared with userName
        // below.
        String[] info = AccountStore.getUserData(this);

        switcher = (ViewSwitcher) findViewById(2131165280);

        // showNext runs only while profileView is the current child. On the first resume the view
        // switches; on a later resume the other child is current, so the view does not switch
        // back.
        LinearLayout profileView = (LinearLayout) findViewById(R.id.profileview);
        // if profile page owner equals this user, switch layout
        if (info[2].equals(userName) && profileView == switcher.getCurrentView())
            switcher.showNext();

        // check if connection is available then load resources
        if (ConnectionHelper.isConnected(this)) {

            // Shown before the load thread starts; showProfile dismisses it on both success and
            // failure.
            progressDialog.show();

            new loadCurrUser(this).start();
        } else
            ConnectionHelper.showNoConnection(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /* This method executes when this activity is no longer visible */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the name under the key that onCreate reads back when the activity is recreated.
        outState.putString("EXTRA_USER_NAME", userName);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.getString("EXTRA_USER_NAME");
    }

    /**
     * Returns the decoded image, or null if the URL is malformed, the connection fails, or the
     * data cannot be decoded.
     */
    static Bitmap downloadBitmap(String url) {
        
        URL imageUrl = null;
        Bitmap img = null;
        
        try {
            // MalformedURLException is a subclass of IOException, so a bad URL is caught below and
            // gives null.
            imageUrl = new URL(url);
            
            URLConnection con = imageUrl.openConnection();
            
            con.connect();
            
            InputStream inStream = con.getInputStream();
            
            BufferedInputStream bufStream = new BufferedInputStream(inStream);
            
            // decodeStream returns null instead of throwing when the bytes are not an image it can
            // decode.
            img = BitmapFactory.decodeStream(bufStream);
            
            bufStream.close();
            inStream.close();
        }
        catch (IOException e) { } // returns null when the image can't be loaded

        return img;
    }

    /* puts the loaded profile and its stats on the screen */
    void showProfile() {
        // When user is null, the field views are left untouched, but the avatar check and the
        // dialog dismissal below still run.
        if (user != null) {
            TextView nameView = (TextView) findViewById(2131165242);
            ((TextView) findViewById(2131165243)).setText(user.tagline);
            nameView.setText(user.name);
            switcher.setVisibility(View.VISIBLE);
            avatarView = (ImageView) findViewById(2131165238);
            avatarView.setVisibility(View.VISIBLE);
            findViewById(2131165287).setVisibility(View.VISIBLE);

            View flowsStat = findViewById(2131165293);
            View beatsStat = findViewById(2131165294);
            View followersStat = findViewById(2131165295);
            View followingStat = findViewById(2131165296);

            flowsStat.setOnClickListener(new FlowsStatClickListener(this));
            followersStat.setOnClickListener(new FollowersStatClickListener(this));
            followingStat.setOnClickListener(new FollowingStatClickListener(this));
            beatsStat.setOnClickListener(new BeatsStatClickListener(this));
            ((Button) findViewById(2131165285)).setOnClickListener(new ProfileButtonClickListener(this));

            ((ImageView) flowsStat.findViewById(2131165289)).setBackgroundResource(2130837585);
            ((ImageView) beatsStat.findViewById(2131165289)).setBackgroundResource(2130837581);
            ((ImageView) followersStat.findViewById(2131165289)).setBackgroundResource(2130837587);
            ((ImageView) followingStat.findViewById(2131165289)).setBackgroundResource(2130837588);

            actionBar.a(user.name);

            ((TextView) flowsStat.findViewById(2131165291)).setText(Integer.toString(user.flowsCount));
            ((TextView) beatsStat.findViewById(2131165291)).setText(Integer.toString(user.beatsCount));
            statValueView = (TextView) followersStat.findViewById(2131165291);
            // Kept in a field so the follower count can be changed later without looking the view
            // up again.
            statValueView.setText(Integer.toString(user.followersCount));
            ((TextView) followingStat.findViewById(2131165291)).setText(Integer.toString(user.followingCount));

            ((TextView) flowsStat.findViewById(2131165290)).setText(2131296286);
            ((TextView) beatsStat.findViewById(2131165290)).setText(2131296285);
            ((TextView) followersStat.findViewById(2131165290)).setText(2131296284);
            ((TextView) followingStat.findViewById(2131165290)).setText(2131296283);

            followStatusText = (TextView) findViewById(2131165281);
            followButton = (Button) findViewById(2131165282);

            // The button text, the status text and the following field are all set from the same
            // flag, so the three stay in step.
            if (user.isFollowed) {
                followButton.setText(2131296280);
                followStatusText.setText(2131296281);
                following = true;
            } else {
                followButton.setText(R.string.follow);
                followStatusText.setText(2131296282);
                following = false;
            }
        }

        // Checked apart from user, so an avatar that has loaded is shown even if the profile
        // fields were not filled.
        if (avatar != null) {
            avatarView.setImageBitmap(avatar);
        }

        // Runs on every call, so the dialog shown in onResume always closes once the load reports
        // back.
        progressDialog.dismiss();
    }

    public void onClickEventFollow(View view)
    {
        // Each click builds and runs a new UpdateFollowTask.
        new UpdateFollowTask(this).execute();
    }
}
