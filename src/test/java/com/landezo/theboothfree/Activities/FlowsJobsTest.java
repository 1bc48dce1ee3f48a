/*
 * Drives the flow screens through the Service helper. setUp gives each test a fresh signed-in user
 * and a media player that can play any source. Flow titles start with the owner's name and a
 * space, which lets served read a flow's votes and id back from the owner's list. The tests cover
 * the top, newest and per-user flow lists, playback, votes, share, comments, and a delete menu
 * offered only to the owner.
 */
package com.landezo.theboothfree.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Service;
import com.landezo.theboothfree.Objects.Flow;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FlowsJobsTest {
	String user;

	@Before
	public void setUp() throws Exception {
		user = Service.newUser("fl");
		Service.signIn(RuntimeEnvironment.getApplication(), user);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Tries up to 250 times, 20 ms apart, which is about 5 seconds, idling the main looper on each
	 * pass.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	JSONObject served(String title) throws Exception {
		// Takes the text before the first space as the owner's name and scans that user's flows.
		// It returns null when the title is absent.
		JSONArray a = new JSONArray(Service.call("GET", "/api/users/" + title.split(" ")[0] + "/flows", null));
		for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).getString("title").equals(title)) return a.getJSONObject(i);
		return null;
	}

	void waitVotes(String title, int likes, int dislikes) throws Exception {
		waitFor(() -> {
			try {
				JSONObject o = served(title);
				// A missing flow makes served return null, and the resulting exception counts as
				// "not yet" instead of failing the poll.
				return o.getInt("likes") == likes && o.getInt("dislikes") == dislikes;
			} catch (Exception e) {
				return false;
			}
		});
	}

	static int row(ListView list, String title) {
		// Returns the adapter index of the title, skipping null items, or -1 when the title is
		// absent.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			if (o != null && ((Flow) o).getTitle().equals(title)) return i;
		}
		return -1;
	}

	static void clickRow(ListView list, int i) {
		// Builds the row view with getView instead of taking a visible child, so rows that are
		// off-screen can be clicked too.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	static void clickBar(ViewGroup bar, String title) {
		// Action bar items are matched by content description, not by text.
		for (int i = 0; i < bar.getChildCount(); i++) if (title.equals(bar.getChildAt(i).getContentDescription())) bar.getChildAt(i).performClick();
	}

	static void clickQuickAction(String title) {
		ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < rows.getChildCount(); i++) if (((TextView) rows.getChildAt(i)).getText().toString().equals(title)) rows.getChildAt(i).performClick();
	}

	static Intent next(Activity a) {
		// Takes the next intent started by the activity, or null if none was started.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void topFlowsPageInPlayAndTakeActions() throws Exception {
		for (int i = 0; i < 60; i++) Service.upload(user, "flow", user + " top " + i, new byte[] { 1 });
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.FlowsButton).performClick();
		FlowsActivity a = Robolectric.buildActivity(FlowsActivity.class, next(home)).setup().get();
		waitFor(() -> a.flowListView.getAdapter() != null);
		ListView list = a.flowListView;
		String oldest = user + " top 0";
		// A null last item is treated as a row still to come. Asking for its view is expected to
		// load more rows, and the loop waits for the count to change, at most 20 times.
		for (int n = 0; n < 20 && list.getAdapter().getItem(list.getAdapter().getCount() - 1) == null; n++) {
			int count = list.getAdapter().getCount();
			list.getAdapter().getView(count - 1, null, list);
			waitFor(() -> list.getAdapter().getCount() != count);
		}
		assertNotNull(list.getAdapter().getItem(list.getAdapter().getCount() - 1));
		int i = row(list, oldest);
		// The oldest of the 60 uploads sits beyond row 50, so it is only reachable after more rows
		// have loaded.
		assertTrue(i > 50);
		// Before any flow is chosen, Actions opens no popup, so the latest popup window stays the
		// same object.
		Object popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		clickBar(FlowsActivity.actionBar, "Actions");
		assertEquals(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		clickRow(list, i);
		assertEquals(oldest, a.titleText.getText().toString());
		assertTrue(FlowsActivity.mediaPlayer.isPlaying());
		a.likeButton.performClick();
		waitVotes(oldest, 1, 0);
		// The bar's Actions popup changes the like to a dislike.
		clickBar(FlowsActivity.actionBar, "Actions");
		clickQuickAction("Dislike");
		waitVotes(oldest, 0, 1);
		a.shareButton.performClick();
		assertTrue(next(a).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT).contains(oldest));
		a.commentButton.performClick();
		CommentActivity c = Robolectric.buildActivity(CommentActivity.class, next(a)).setup().get();
		// The comment screen gets the flow's id and title as the service lists them.
		assertEquals(served(oldest).getInt("id"), c.mediaId);
		assertEquals(oldest, c.mediaTitle);
	}

	@Test
	public void newestFlowsComeFirstPlayAndTakeActions() throws Exception {
		String older = user + " older", newer = user + " newer";
		Service.upload(user, "flow", older, new byte[] { 1 });
		Service.upload(user, "flow", newer, new byte[] { 1 });
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.NewestFlowsButton).performClick();
		ActivityController<NewestFlowsActivity> c = Robolectric.buildActivity(NewestFlowsActivity.class, next(home)).setup();
		NewestFlowsActivity a = c.get();
		waitFor(() -> a.listView.getAdapter() != null);
		// The flow uploaded second comes first, at index 0.
		assertEquals(0, row(a.listView, newer));
		assertEquals(1, row(a.listView, older));
		// Share with no flow chosen starts nothing.
		clickBar(NewestFlowsActivity.actionBar, "Share");
		assertNull(next(a));
		clickRow(a.listView, 1);
		assertEquals(older, a.titleView.getText().toString());
		assertTrue(NewestFlowsActivity.mediaPlayer.isPlaying());
		a.pauseButton.performClick();
		assertFalse(NewestFlowsActivity.mediaPlayer.isPlaying());
		// The quick-action popup opened by the row click above turns this into a dislike.
		clickQuickAction("Dislike");
		waitVotes(older, 0, 1);
		clickBar(NewestFlowsActivity.actionBar, "Like");
		waitVotes(older, 1, 0);
		clickBar(NewestFlowsActivity.actionBar, "Share");
		assertTrue(next(a).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT).contains(older));
		// Clicking the row again reopens the popup. Comment passes the flow's id as
		// EXTRA_MEDIA_ID.
		clickRow(a.listView, 1);
		clickQuickAction("Comment");
		assertEquals(served(older).getInt("id"), next(a).getIntExtra("EXTRA_MEDIA_ID", 0));
		BeatsJobsTest.releasesIdlePlayer(c, () -> NewestFlowsActivity.mediaPlayer);
	}

	UserFlowsActivity openFlows(String name) throws Exception {
		// The profile loads its user in the background, so the flows button is only clicked once
		// user is set.
		ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("EXTRA_USER_NAME", name)).setup().get();
		waitFor(() -> p.user != null);
		p.findViewById(R.id.profile_flows).performClick();
		UserFlowsActivity a = Robolectric.buildActivity(UserFlowsActivity.class, next(p)).setup().get();
		waitFor(() -> a.listView.getAdapter() != null);
		return a;
	}

	@Test
	public void ownerPlaysRatesAndDeletesOwnFlow() throws Exception {
		String keep = user + " keep", gone = user + " gone";
		Service.upload(user, "flow", keep, new byte[] { 1 });
		Service.upload(user, "flow", gone, new byte[] { 1 });
		UserFlowsActivity a = openFlows(user);
		// The user is new, so the list holds just the two flows uploaded here.
		assertEquals(2, a.listView.getAdapter().getCount());
		clickRow(a.listView, row(a.listView, keep));
		assertTrue(UserFlowsActivity.mediaPlayer.isPlaying());
		a.likeButton.performClick();
		waitVotes(keep, 1, 0);
		a.dislikeButton.performClick();
		waitVotes(keep, 0, 1);
		a.shareButton.performClick();
		assertTrue(next(a).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT).contains(keep));
		a.commentButton.performClick();
		assertEquals(served(keep).getInt("id"), next(a).getIntExtra("EXTRA_MEDIA_ID", 0));
		// The adapter index doubles as the child index, which holds while the list starts at row
		// 0. A long click returns true only when something handled it.
		assertTrue(a.listView.getChildAt(row(a.listView, gone)).performLongClick());
		assertEquals("Delete Freestyle", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Item 0 of the dialog deletes the flow, both from the list and from the service.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitFor(() -> a.listView.getAdapter().getCount() == 1);
		assertEquals(0, row(a.listView, keep));
		assertNull(served(gone));
	}

	@Test
	public void othersGetNoDeleteMenu() throws Exception {
		String owner = Service.newUser("fo");
		Service.upload(owner, "flow", owner + " theirs", new byte[] { 1 });
		UserFlowsActivity a = openFlows(owner);
		assertEquals(0, row(a.listView, owner + " theirs"));
		// The signed-in user does not own this flow, so the long click is not handled and no
		// delete menu appears.
		assertFalse(a.listView.getChildAt(0).performLongClick());
	}
}
