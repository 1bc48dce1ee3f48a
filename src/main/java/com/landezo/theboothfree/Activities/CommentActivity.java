/*
 * Shows one commented media item, with its owner, title and like counts, lists its comments and
 * lets the user post a new one. The item's data arrives as intent extras on first launch or from
 * the saved bundle, and onSaveInstanceState writes it back under the same keys. Each onResume
 * fills the header views and starts a CommentLoadThread; updateComments later shows the avatar and
 * the list. postComment sends the comment as Base64 header values in an HTTP POST and returns the
 * status code, or 0 if any step throws.
 */
package com.landezo.theboothfree.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothfree.Objects.AppConfig;
import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Data.AccountStore;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class CommentActivity extends DashboardActivity {

    //Action bar
    public static ActionBar actionBar;
    Context context;

    ListView commentList;
    ImageView avatarView;
    EditText commentInput;
    ArrayList comments;

    /**
     * Set up in onCreate as indeterminate and not cancellable by the user.
     */
    private ProgressDialog progressDialog;

    //Account attributes
    String userName = null;

    //Media attributes
    String mediaType = null;
    String mediaUser = null;
    /**
     * Keep their default of 0 when the extras are missing.
     */
    int likeCount = 0, dislikeCount = 0;
    String displayName = null;
    String userImageUrl = null;
    int mediaId = 0;
    String mediaTitle = null;

    //Comment attributes
    String commentText = null;
    /**
     * updateComments shows it only when it is non-null.
     */
    Bitmap avatar = null;

    /**
     * Bound to the thread that creates the activity, so runnables posted to it run on the UI
     * thread.
     */
    final Handler handler = new Handler();
    final Runnable refreshRunnable = new CommentRefreshRunnable(this);

    private final MenuItem.OnMenuItemClickListener menuListener = new CloseMenuItemListener(this);

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_beat_view);

        context = getApplicationContext();

        actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.a(true);
        actionBar.a("Comments");

        actionBar = (ActionBar) findViewById(R.id.actionbar);
        MenuInflater menuInflater = getMenuInflater();
        // comment_menu must be inflated before the back_button item is looked up and given the
        // close listener.
        menuInflater.inflate(R.menu.comment_menu, actionBar.b());

        //Set up menu listeners
        actionBar.b(R.id.back_button).a(menuListener);


        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("loading..");

        // This layout reuses the BeatListView id for its comment list.
        commentList = (ListView) findViewById(R.id.BeatListView);

        // A null bundle means a fresh launch, so the fields come from the extras, and any missing
        // extra leaves its default. Otherwise the values come from onSaveInstanceState under the
        // same keys, and the ints come back boxed and are unboxed.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mediaType = extras.getString("EXTRA_TYPE");
                displayName = extras.getString("EXTRA_DISPLAY_NAME");
                mediaUser = extras.getString("EXTRA_MEDIA_USER");
                mediaTitle = extras.getString("EXTRA_MEDIA_TITLE");
                userImageUrl = extras.getString("EXTRA_MEDIA_USER_IMAGE");
                likeCount = extras.getInt("EXTRA_MEDIA_LIKE");
                dislikeCount = extras.getInt("EXTRA_MEDIA_DISLIKE");
                mediaId = extras.getInt("EXTRA_MEDIA_ID");
            }
        } else {
            mediaType = (String) savedInstanceState.getSerializable("EXTRA_TYPE");
            displayName = (String) savedInstanceState.getSerializable("EXTRA_DISPLAY_NAME");
            mediaUser = (String) savedInstanceState.getSerializable("EXTRA_MEDIA_USER");
            mediaTitle = (String) savedInstanceState.getSerializable("EXTRA_MEDIA_TITLE");
            userImageUrl = (String) savedInstanceState.getSerializable("EXTRA_MEDIA_USER_IMAGE");
            likeCount = (Integer) savedInstanceState.getSerializable("EXTRA_MEDIA_LIKE");
            dislikeCount = (Integer) savedInstanceState.getSerializable("EXTRA_MEDIA_DISLIKE");
            mediaId = (Integer) savedInstanceState.getSerializable("EXTRA_MEDIA_ID");
        }

    }

    //Load comments on a background thread
    protected final void loadComments() {
        // Made visible before loading; updateComments sets it to GONE whatever the result.
        actionBar.c(View.VISIBLE);
        Thread commentLoader = new CommentLoadThread(this);
        commentLoader.start();
    }

    //Show the loaded avatar and comments
    static void updateComments(CommentActivity activity) {
        // Each part is applied only when it is non-null, so a failed load leaves the earlier image
        // and list in place. This touches views, so it must run on the UI thread.
        if (activity.avatar != null) {
            activity.avatarView.setImageBitmap(activity.avatar);
        }
        if (activity.comments != null) {
            activity.commentList.setAdapter(new CommentAdapter(activity, activity, activity.comments));
        }
        actionBar.c(View.GONE);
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

        //load stored account
        AccountStore.getAccount(this);

        //Pass in data for media to view
        View header = findViewById(R.id.beat_item_content);
        // avatarView is assigned only here, before loadComments starts, so updateComments always
        // has the view it needs.
        avatarView = (ImageView) header.findViewById(R.id.UserImage);
        TextView displayNameView = (TextView) header.findViewById(R.id.DisplayName);
        TextView mediaTitleView = (TextView) header.findViewById(R.id.MediaTitle);
        TextView likeCountView = (TextView) header.findViewById(R.id.LikeCount);
        TextView dislikeCountView = (TextView) header.findViewById(R.id.DislikeCount);
        displayNameView.setText(displayName);
        mediaTitleView.setText(mediaTitle);
        // The counts are shown as decimal text; for example, 7 becomes "7".
        likeCountView.setText(Integer.toString(likeCount));
        dislikeCountView.setText(Integer.toString(dislikeCount));

        loadComments();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // call superclass to save any view hierarchy
        super.onSaveInstanceState(savedInstanceState);

        // Uses the same keys as the intent extras, so onCreate can read either source the same
        // way.
        savedInstanceState.putString("EXTRA_TYPE", mediaType);
        savedInstanceState.putString("EXTRA_DISPLAY_NAME", displayName);
        savedInstanceState.putString("EXTRA_MEDIA_USER", mediaUser);
        savedInstanceState.putString("EXTRA_MEDIA_TITLE", mediaTitle);
        savedInstanceState.putString("EXTRA_MEDIA_USER_IMAGE", userImageUrl);
        savedInstanceState.putInt("EXTRA_MEDIA_LIKE", likeCount);
        savedInstanceState.putInt("EXTRA_MEDIA_DISLIKE", dislikeCount);
        savedInstanceState.putInt("EXTRA_MEDIA_ID", mediaId);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // alway call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);

        // restore state from the saved instance state bundle
        mediaType = savedInstanceState.getString("EXTRA_TYPE");
        // Android calls this after onStart and before onResume, so the header that onResume fills
        // shows the restored values.
        displayName = savedInstanceState.getString("EXTRA_DISPLAY_NAME");
        mediaUser = savedInstanceState.getString("EXTRA_MEDIA_USER");
        mediaTitle = savedInstanceState.getString("EXTRA_MEDIA_TITLE");
        userImageUrl = savedInstanceState.getString("EXTRA_MEDIA_USER_IMAGE");
        likeCount = savedInstanceState.getInt("EXTRA_MEDIA_LIKE");
        dislikeCount = savedInstanceState.getInt("EXTRA_MEDIA_DISLIKE");
        mediaId = savedInstanceState.getInt("EXTRA_MEDIA_ID");
    }

    //Click handlers
    //Comment click
    public void onClickEventComment(View v) {
        // The input view is looked up again on each click.
        commentInput = (EditText) findViewById(R.id.commentInput);
        commentText = commentInput.getText().toString().trim();
        // Trimming means text made only of whitespace sends nothing; for example, "  hi " is sent
        // as "hi".
        if (!commentText.equals("")) {
            //Execute comment async task and submit comment
            new SubmitCommentTask(this).execute();
        }
    }

    /**
     * Does blocking network I/O, so it must run off the main thread.
     */
    final int postComment() {

        //get the user from the stored account
        String user = AccountStore.getAccount(context)[2];
        // Stays 0 when anything throws before a response arrives, so callers can tell 0 apart from
        // any real HTTP status.
        int code = 0;
        try {
            HttpClient httpClient = new DefaultHttpClient();

            String postAddress = AppConfig.baseUrl + "/FlowsService/flowsservice.svc/submit/comment";

            HttpPost post = new HttpPost(postAddress);
            // Each value is encoded as UTF-8 and then Base64 with NO_WRAP, so non-ASCII text fits
            // in a header with no line breaks; for example, mediaId 42 becomes "42" and then
            // "NDI=". A null mediaUser or mediaType throws, the exception is caught, and the
            // method returns 0.
            post.setHeader("x-flow-meta-user", Base64.encodeToString(user.getBytes("UTF-8"), Base64.NO_WRAP)); //Set the posters name
            post.setHeader("x-flow-meta-mediaID", Base64.encodeToString(Integer.toString(mediaId).getBytes("UTF-8"), Base64.NO_WRAP));
            post.setHeader("x-flow-meta-ownerUser", Base64.encodeToString(mediaUser.getBytes("UTF-8"), Base64.NO_WRAP));
            post.setHeader("x-flow-meta-comment", Base64.encodeToString(commentText.getBytes("UTF-8"), Base64.NO_WRAP));
            post.setHeader("x-flow-meta-commentmediatype", Base64.encodeToString(mediaType.getBytes("UTF-8"), Base64.NO_WRAP));

            HttpResponse response = httpClient.execute(post);

            // Any status is returned as it is, including error codes.
            code = response.getStatusLine().getStatusCode();
        } catch (Exception ex) {
            ex.toString();
        }

        return code;
    }

    /**
     * Blocking download. It returns null when an IOException occurs or when BitmapFactory cannot
     * decode the stream.
     */
    static Bitmap downloadBitmap(String url) {

        Bitmap imgBitmap = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            imgBitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();

        } catch (IOException e) {
        }

        return imgBitmap;
    }
}
