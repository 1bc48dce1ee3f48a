/*
 * Drives the home screen and the news feed. setUp signs in a fresh user for each test. Tests cover
 * the dashboard buttons, the service message popup and its timing, when the feed is fetched again,
 * the rate dialog, quitting, the About dialog, and the feed list. Helpers click action bar items
 * by content description, press dialog buttons and run the main looper, wait for background work,
 * and poll for conditions.
 */
package com.landezo.theboothfree.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Service;
import com.landezo.theboothfree.Data.AccountStore;
import com.landezo.theboothfree.Objects.FeedRepository;
import com.landezo.theboothfree.Objects.FlowItem;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home and the news feed, from the user's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	Application app;
	String me;

	@Before
	public void signIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		me = Service.newUser("home");
		Service.signIn(app, me);
	}

	@Test
	public void dashboardButtonsOpenTheirScreens() {
		HomeActivity home = home();
		int[] ids = { R.id.FlowsButton, R.id.MCsButton, R.id.NewestFlowsButton, R.id.NewestBeatsButton, R.id.RecordButton,
				R.id.TopProdButton, R.id.UploadButton, R.id.BeatLibraryButton, R.id.SearchButton };
		Class<?>[] screens = { FlowsActivity.class, TopMCsActivity.class, NewestFlowsActivity.class, NewestBeatsActivity.class,
				RecordBeatsActivity.class, TopProdActivity.class, UploadBeatActivity.class, BeatsActivity.class, SearchTabLayoutActivity.class };
		// ids and screens pair up by index. Each button must start its own screen, and that screen
		// must not finish as soon as it is set up.
		for (int i = 0; i < ids.length; i++) {
			home.findViewById(ids[i]).performClick();
			Intent intent = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertFalse(Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), intent).setup().get().isFinishing());
		}
	}

	@Test
	public void serviceMessageShowsInPopupAndHidesAfterFiveSeconds() throws Exception {
		String text = "news for " + me;
		Service.call("POST", "/api/message", text.getBytes("UTF-8"));
		HomeActivity home = home();
		// The message reaches AccountStore in the background, so the test waits before checking
		// that the popup is showing.
		waitFor(() -> text.equals(AccountStore.getMessage(app)));
		assertTrue(home.tipPopup.isShowing());
		// The popup hides after exactly 5 seconds: it is still up at 4900 ms and gone 100 ms
		// later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(home.tipPopup.isShowing());
		click(home, "Message");
		assertEquals(text, popupText(home));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertTrue(home.tipPopup.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(home.tipPopup.isShowing());
		// A new home screen shows the stored message again.
		assertEquals(text, popupText(home()));
	}

	@Test
	public void feedIsFetchedOnlyWhenFiveMinutesOld() throws Exception {
		String followed = Service.newUser("feed");
		follow(followed);
		Service.upload(followed, "beat", followed + " beat", new byte[] { 1 });
		// A fetch 4 minutes ago is recent enough, so the stored time stays unchanged. Moving it
		// back 61 seconds more, to 5 minutes and 1 second, triggers a fetch that stores a newer
		// time and caches the followed user's beat.
		long fresh = System.currentTimeMillis() - 240000;
		AccountStore.saveLastFeedUpdate(fresh, app);
		home();
		drainTasks();
		assertEquals(fresh, AccountStore.getLastFeedUpdate(app));
		AccountStore.saveLastFeedUpdate(fresh - 61000, app);
		home();
		drainTasks();
		assertTrue(AccountStore.getLastFeedUpdate(app) > fresh);
		assertEquals(followed + " beat", ((FlowItem) FeedRepository.getCachedFeed().get(0)).title);
	}

	@Test
	public void rateDialogOnTwelfthLaunchAfterFourDaysUntilDeclined() {
		SharedPreferences rater = app.getSharedPreferences("apprater", 0);
		long day = 24 * 3600 * 1000L, now = System.currentTimeMillis();
		// A stored count of 10 makes this the 11th launch, which is too early even after 5 days.
		// The next home is the 12th launch but only 3 days in, so no dialog appears. Resetting the
		// count to 11 with 5 days makes the 12th launch show the dialog.
		rater.edit().putLong("launch_count", 10).putLong("date_firstlaunch", now - 5 * day).commit();
		home();
		rater.edit().putLong("date_firstlaunch", now - 3 * day).commit();
		home();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		rater.edit().putLong("launch_count", 11).putLong("date_firstlaunch", now - 5 * day).commit();
		home();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		press(rate, AlertDialog.BUTTON_NEGATIVE);
		// After declining, a later launch shows no new dialog and leaves the count at 12.
		home();
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(12, rater.getLong("launch_count", 0));
	}

	@Test
	public void backAsksBeforeQuitting() {
		HomeActivity home = home();
		AlertDialog ask = back(home);
		assertEquals("Do you want to Quit?", shadowOf(ask).getMessage());
		press(ask, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(ask.isShowing());
		assertFalse(home.isFinishing());
		// The positive button opens the store with a market link, and the neutral button quits the
		// screen.
		press(back(home), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market", shadowOf(home).getNextStartedActivity().getData().getScheme());
		press(back(home), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(home.isFinishing());
	}

	@Test
	public void aboutItemTellsWhatTheAppIs() {
		HomeActivity home = home();
		click(home, "About");
		assertEquals(app.getString(R.string.about_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void feedListsFollowedUsersPostsNewestFirst() throws Exception {
		String beatMaker = Service.newUser("maker"), mc = Service.newUser("mc");
		follow(beatMaker);
		follow(mc);
		Service.upload(beatMaker, "beat", beatMaker + " beat", new byte[] { 1 });
		Service.upload(mc, "flow", mc + " flow", new byte[] { 2 });
		// The unfollowed user's beat has the signed-in name in its title, yet it must not appear
		// in the feed.
		Service.upload(Service.newUser("other"), "beat", me + " unfollowed", new byte[] { 3 });
		HomeActivity home = home();
		click(home, "Feed");
		FeedActivity feed = Robolectric.buildActivity(FeedActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		waitFor(() -> feed.feedListView.getAdapter() != null);
		// Only the two followed posts are listed, the flow posted last coming first. Clicking a
		// row opens its poster's profile.
		assertEquals(2, feed.feedListView.getCount());
		assertTrue(rowText(feed, 0).contains(mc + " flow"));
		assertTrue(rowText(feed, 1).contains(beatMaker + " beat"));
		feed.feedListView.performItemClick(null, 0, 0);
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
		waitFor(() -> mc.equals(((TextView) profile.findViewById(R.id.lbl_name)).getText().toString()));
	}

	@Test
	public void feedShowsEmptyTextWhenNothingIsFollowed() throws Exception {
		FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
		View empty = feed.findViewById(R.id.feed_empty_text);
		// A new user follows nobody, so the feed shows its empty text.
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
	}

	HomeActivity home() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	void follow(String user) throws Exception {
		Service.call("POST", "/FlowsService/flowsservice.svc/Follow", null, "x-flow-meta-user", me, "x-flow-meta-followUser", user,
				"x-flow-meta-action", "follow");
	}

	static void click(HomeActivity home, String item) {
		ViewGroup bar = home.findViewById(R.id.actionbar);
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (item.equals(bar.getChildAt(i).getContentDescription())) bar.getChildAt(i).performClick();
		}
	}

	static String popupText(HomeActivity home) {
		assertTrue(home.tipPopup.isShowing());
		return ((TextView) home.tipPopup.getContentView().findViewById(R.id.message_popup_text)).getText().toString();
	}

	static String rowText(FeedActivity feed, int position) {
		// The adapter builds each feed row as a single TextView.
		return ((TextView) feed.feedListView.getAdapter().getView(position, null, feed.feedListView)).getText().toString();
	}

	static AlertDialog back(HomeActivity home) {
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper lets the click's dismiss and follow-up work run before the caller
		// checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void drainTasks() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// AsyncTask.execute queues the runnable on the serial executor, so the latch counts down
		// only after tasks queued before it have run. The test fails if that takes more than 5
		// seconds.
		AsyncTask.execute(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// Tries up to 250 times, 20 ms apart, which is about 5 seconds, idling the main looper on
		// each pass.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}
