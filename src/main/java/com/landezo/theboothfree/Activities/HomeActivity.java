/*
 * Dashboard screen. It sets up the action bar menu, applies one asset font to eight buttons, loads
 * a banner ad and a notification ad, and counts launches in the apprater preferences to decide
 * when to offer the rating dialog. When the window attaches, it shows the stored message in a
 * popup and schedules hidePopupRunnable five seconds later. Each onResume starts a
 * MessageFetchTask, reads the cached feed, and starts a FeedFetchTask once five minutes have
 * passed since the last stored feed update. loadFeed and loadMessage fetch through ApiClient into
 * feedItems and messageText. The back key opens a quit dialog instead of leaving directly.
 */
package com.landezo.theboothfree.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;
import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Data.ApiClient;
import com.landezo.theboothfree.Helper.RateDialogHelper;
import com.landezo.theboothfree.Objects.FeedRepository;
import com.pad.android.iappad.AdController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class HomeActivity extends DashboardActivity {
	
	public static ActionBar actionBar;
		
	
	PopupWindow tipPopup;
	
	/**
	 * feedItems holds the list in use; cachedFeed keeps the previous non-empty list when a refresh
	 * starts.
	 */
	ArrayList feedItems = null;
	ArrayList cachedFeed = null;
	FeedRepository feedSummary = null;
	
	private AdController adController;
	private com.pad.android.xappad.AdController notificationAdController;
	
	/**
	 * Built at construction with this activity; onAttachedToWindow posts it on handler after 5000
	 * ms.
	 */
	private HidePopupRunnable hidePopupRunnable = new HidePopupRunnable(this);
	private Handler handler = new Handler();
	
	String messageText = null;
	
	@Override
	protected void onCreate(Bundle icicle) {
		
		super.onCreate(icicle);
		setContentView(R.layout.home_activity);
		
	    actionBar = (ActionBar)findViewById(R.id.actionbar);
	    
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.dashboard_menu, actionBar.b());
	    
	    actionBar.a(false);
	    actionBar.a(R.string.app_name);
	    actionBar.b(R.id.menu_item_rss_feed).a(feedClickListener);
	    actionBar.b(R.id.menu_item_message).a(messageClickListener);
	    actionBar.b(R.id.menu_item_about).a(aboutClickListener); 
	    	    
	    // One font loaded from assets is shared by all eight dashboard buttons.
	    Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Anivers-Regular.ttf");
	    
	    ((Button)findViewById(R.id.FlowsButton)).setTypeface(typeface);
	    ((Button)findViewById(R.id.MCsButton)).setTypeface(typeface);
	    ((Button)findViewById(R.id.NewestFlowsButton)).setTypeface(typeface);
	    ((Button)findViewById(R.id.NewestBeatsButton)).setTypeface(typeface);
	    ((Button)findViewById(R.id.RecordButton)).setTypeface(typeface);
	    ((Button)findViewById(R.id.TopProdButton)).setTypeface(typeface);
	    ((Button)findViewById(R.id.UploadButton)).setTypeface(typeface);
	    ((Button)findViewById(R.id.BeatLibraryButton)).setTypeface(typeface);	    	    
	    
	    /*
	     * Load our main ad content
	     */
	    adController = new AdController(HomeActivity.this, "YOUR_AD_SECTION_ID");
		adController.loadAd();
		
		// Built with the application context rather than the activity.
		notificationAdController = new com.pad.android.xappad.AdController(this.getApplicationContext(), "YOUR_NOTIFICATION_SECTION_ID");
		notificationAdController.loadNotification();	
	    
		/*
		 * Rater popup: shown after 12 launches and 4 days since the first launch
		 */
		SharedPreferences sharedPref = getSharedPreferences("apprater", Context.MODE_PRIVATE);

		// Once dontshowagain is true, the rest of onCreate is skipped: the count stops growing and
		// nothing is committed. Both ads have already been started by this point.
		if ( sharedPref.getBoolean("dontshowagain", false)) return;

		SharedPreferences.Editor editor = sharedPref.edit();  

		// The count includes this launch, so a first launch with nothing stored gives 1.
		long launch_count = sharedPref.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);             

		// Zero, the default, means no first-launch time is stored yet, so the current time is
		// saved as that time.
		Long date_firstLaunch = sharedPref.getLong("date_firstlaunch", 0);

		if ( date_firstLaunch == 0 ){
			
			date_firstLaunch = System.currentTimeMillis();               
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Both rules must hold. 4 * 24 * 60 * 60 * 1000 is 345,600,000 ms, which is four days and
		// fits in an int. Example: the 12th launch on day three shows nothing, while the 13th
		// launch on day five shows the dialog.
		if ( launch_count >= 12 ){
			
			if ( System.currentTimeMillis() >= date_firstLaunch + 
					(4 * 24 * 60 * 60 * 1000) ){
				
				RateDialogHelper.showRateDialog(this,editor);
			}
			
		}
		
		// Committed whether or not the dialog showed, so the new count and first-launch time
		// persist; the same editor was also handed to the dialog helper.
		editor.commit();
		
	}
	
	
	@Override
	public void onAttachedToWindow() {		
		
		super.onAttachedToWindow();
		
		// The message comes from AccountStore; a null value is passed straight to setText.
		this.messageText = AccountStore.getMessage(this);
		
		// Runs once the activity window is attached, because showAtLocation needs that window's
		// token. Any failure while inflating or showing is printed, and the screen is left without
		// the popup.
		try{
			
			LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
			ViewGroup layout = (ViewGroup)inflater.inflate(R.layout.message_popup,null,false);
			
			tipPopup = new PopupWindow(layout, 0, 0, true);
			tipPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			tipPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// The empty background drawable, together with setOutsideTouchable, lets touches
			// outside the popup dismiss it.
			tipPopup.setBackgroundDrawable(new BitmapDrawable());
			tipPopup.setTouchable(true);
			tipPopup.setFocusable(true);
			tipPopup.setOutsideTouchable(true);
			tipPopup.setTouchInterceptor(new PopupTouchInterceptor(this));
			
			TextView text = (TextView)layout.findViewById(R.id.message_popup_text);
			text.setText(messageText);
			
			// Bottom-left gravity with zero offsets pins the popup to the bottom edge, and the
			// MATCH_PARENT width spans it across.
			tipPopup.showAtLocation((android.view.View)findViewById(R.id.dashboard_bg_view), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
			
			handler.postDelayed(hidePopupRunnable, 5000);
		}
		catch(Exception ex){ ex.printStackTrace(); }
	}
	
	
	@Override
	protected void onDestroy() {
		
		adController.destroyAd();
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
			
		// A new MessageFetchTask runs on every resume.
		MessageFetchTask messageFetchTask = new MessageFetchTask(this);
		messageFetchTask.execute();
		
		// If reading the cache throws, the trace is printed and feedItems keeps its earlier value.
		try{ feedItems = FeedRepository.getCachedFeed(); }
		
		catch (Exception ex){

			ex.printStackTrace();
		}

		if(feedItems.isEmpty()){

			/* Check time diff */
			long currentTime = new Date().getTime();

			// 300000 ms is five minutes. Example: if the last update was at time T, a resume at T
			// plus four minutes fetches nothing, and a resume at T plus six minutes fetches.
			if(currentTime >= AccountStore.getLastFeedUpdate(this) + 300000 /* 5 Minutes */){
				
				FeedFetchTask feedFetchTask = new FeedFetchTask(this);
				feedFetchTask.execute();
			}
		}
		else{

			long currentTime = new Date().getTime();

			if(currentTime >= AccountStore.getLastFeedUpdate(this) + 300000){

				// The non-empty branch differs only here: the current list is kept in cachedFeed
				// before the new fetch starts.
				cachedFeed = feedItems;
				FeedFetchTask feedFetchTask = new FeedFetchTask(this);
				feedFetchTask.execute();

			}
		}
	}
	
	
	

	@Override
	protected void onStart() {
		
		super.onStart();
		
	}
	
	
	@Override
	protected void onStop() {
		
		super.onStop();
	}
	
	
	protected final void loadFeed(){
		
		try{
			
			// On any of the three caught exceptions, the trace is printed and feedItems keeps its
			// previous value.
			feedItems = ApiClient.fetchList("/users/feed", this);
		}
		catch(ClientProtocolException ex){ ex.printStackTrace(); }
		catch(IOException ex){ ex.printStackTrace(); }
		catch(JSONException ex){ ex.printStackTrace(); }
	}


	protected final void loadMessage() {
		
		try{
			
			// Same pattern as loadFeed: on failure, messageText is left unchanged.
			messageText = ApiClient.fetchString("/message", this);
		}
		catch(ClientProtocolException ex){ ex.printStackTrace(); }
		catch(IOException ex){ ex.printStackTrace(); }
		catch(JSONException ex){ ex.printStackTrace(); }
	}
	
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        
		/*
		 * Back key asks before quitting
		 */
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)
				) {
			// Reached only for the first back press, with a repeat count of zero; repeats from a
			// held key fall through to super.onKeyDown.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so the dialog closes only through one of its three buttons.
			builder.setCancelable(false);
			builder.setMessage("Do you want to Quit?");
			
			builder.setPositiveButton("Free Apps", new OpenFreeAppsListener(HomeActivity.this));
			builder.setNeutralButton("Quit", new QuitListener(HomeActivity.this));
			builder.setNegativeButton("Cancel", new CancelQuitListener(HomeActivity.this));
			
			builder.show();

			// Returning true consumes the press, so back does not run its default handling.
			return true;
		}
		else return super.onKeyDown(keyCode, event);
    }
	
	
	/**
	 * Created during construction, so all three menu listeners exist before onCreate attaches
	 * them.
	 */
	private final MenuItem.OnMenuItemClickListener feedClickListener = new HomeFeedClickListener(HomeActivity.this);
	private final MenuItem.OnMenuItemClickListener messageClickListener = new HomeMessageClickListener(HomeActivity.this);
	private final MenuItem.OnMenuItemClickListener aboutClickListener = new HomeAboutClickListener(HomeActivity.this);
}
