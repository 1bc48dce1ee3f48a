/*
 * Drives the beat screens through the Service helper. Each test creates users and uploads, signs
 * in, opens a screen from the intent a button started, and then checks lists, playback, quick
 * actions and what the service reports afterwards. Shared helpers poll the main looper until a
 * condition holds, scroll a paged list until a title shows, click a popup quick action by its
 * text, and check that a player which never played is released when the screen is left.
 * FlowsJobsTest reuses releasesIdlePlayer.
 */
package com.landezo.theboothfree.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Service;
import com.landezo.theboothfree.Objects.Beat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BeatsJobsTest {

	@Before
	public void media() {
		// Gives every data source a shadowed duration of 1000 ms and no preparation delay, so the
		// players can prepare and start on any URL.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Tries up to 500 times, 20 ms apart, which is about 10 seconds. Each pass idles the main
	 * looper so that posted callbacks run. The final assert fails the test if the condition never
	 * held.
	 */
	static void waitFor(BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(c.getAsBoolean());
	}

	static <T extends Activity> T open(Intent intent, Class<T> type) {
		return screen(intent, type).get();
	}

	static <T extends Activity> ActivityController<T> screen(Intent intent, Class<T> type) {
		// Checks that the intent targets the expected screen before building it. setup then runs
		// the activity through create, start and resume.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Leaves the screen again before anything plays: the idle player is released, with no call a device refuses. */
	static void releasesIdlePlayer(ActivityController<?> c, Supplier<MediaPlayer> player) {
		// The pause and resume leave the screen with a fresh player that has not been given
		// anything to play.
		c.pause().resume();
		MediaPlayer idle = player.get();
		// ASSERT makes any call that is invalid in the player's current state fail the test. The
		// second pause must then bring the player to END, that is, release it.
		shadowOf(idle).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		c.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
	}

	static HomeActivity home(String user) {
		// Signs the user in first, so the home screen is built for that account.
		Service.signIn(RuntimeEnvironment.getApplication(), user);
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	/** Scrolls more rows in until the beat of this title shows ("": until the list ends); returns its row. */
	static View row(ListView list, String title) throws InterruptedException {
		// A one-element array lets the lambda record the found index. Each poll rescans the
		// adapter and skips null items. An empty title matches only the last index, and only once
		// that item is non-null.
		int[] p = { -1 };
		waitFor(() -> {
			ListAdapter ad = list.getAdapter();
			for (int i = 0; ad != null && i < ad.getCount(); i++)
				if (ad.getItem(i) != null && (((Beat) ad.getItem(i)).title.equals(title) || title.isEmpty() && i == ad.getCount() - 1)) p[0] = i;
			// Selects the match, or else the last row, which scrolls the list to its end so that
			// more rows can come in.
			if (ad != null) list.setSelection(p[0] < 0 ? ad.getCount() - 1 : p[0]);
			return p[0] >= 0;
		});
		shadowOf(Looper.getMainLooper()).idle();
		// Children are numbered from the first visible row. A match at position 30 with row 28
		// first on screen is child 2.
		return list.getChildAt(p[0] - list.getFirstVisiblePosition());
	}

	static void action(String name) {
		// Quick actions live in the latest popup window. Each row is a TextView, and every row
		// whose text equals the name gets clicked.
		ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < rows.getChildCount(); i++)
			if (((TextView) rows.getChildAt(i)).getText().toString().equals(name)) rows.getChildAt(i).performClick();
	}

	static View text(View root, int res) {
		ArrayList<View> found = new ArrayList<>();
		// Finds views by the resource string's text. get(0) throws when nothing matches.
		root.findViewsWithText(found, root.getContext().getString(res), View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	static JSONObject found(String title) throws Exception {
		// Takes the first search hit, so the titles searched here are made unique by the user
		// names in them.
		return new JSONArray(Service.call("GET", "/api/search/beats/" + title, null)).getJSONObject(0);
	}

	static BooleanSupplier votes(String title, String votes) {
		return () -> {
			try {
				// Compares likes and dislikes joined as "1/0". The two found calls make two
				// separate requests.
				return votes.equals(found(title).getInt("likes") + "/" + found(title).getInt("dislikes"));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		};
	}

	@Test
	public void libraryFromHomePagesInAllBeatsAndPlaysThem() throws Exception {
		String user = Service.newUser("lib");
		// Tops the library up to 52 beats, or 26 more: the last page then holds a single beat.
		int total = new JSONArray(Service.call("GET", "/api/beats/0/100000", null)).length(), n = 52 - total;
		while (n < 2) n += 26;
		// After the loop n is at least 2 and total plus n is a multiple of 26. With 60 beats
		// already stored, n goes from -8 to 18 and ends at 78; with 51 it goes from 1 to 27. Each
		// beat gets a distinct one-byte body.
		for (int i = 0; i < n; i++) Service.upload(user, "beat", user + "-" + i, new byte[] { (byte) i });
		HomeActivity home = home(user);
		home.findViewById(R.id.BeatLibraryButton).performClick();
		ActivityController<BeatsActivity> c = Robolectric.buildActivity(BeatsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		BeatsActivity a = c.get();
		// row scrolls until the first uploaded beat loads, which may take more than one page.
		View row = row(a.beatList, user + "-0");
		ListAdapter ad = a.beatList.getAdapter();
		int p = a.beatList.getPositionForView(row);
		// Clicking a row plays its beat and shows its title.
		a.beatList.performItemClick(row, p, p);
		assertEquals(user + "-0", a.titleView.getText().toString());
		assertTrue(BeatsActivity.mediaPlayer.isPlaying());
		a.backButton.performClick();
		// The back button moves to the adapter item one above the playing one, and forward returns
		// to it.
		assertEquals(((Beat) ad.getItem(p - 1)).title, a.titleView.getText().toString());
		a.forwardButton.performClick();
		assertEquals(user + "-0", a.titleView.getText().toString());
		a.stopButton.performClick();
		assertFalse(BeatsActivity.mediaPlayer.isPlaying());
		a.playButton.performClick();
		assertTrue(BeatsActivity.mediaPlayer.isPlaying());

		// The user name inside the row opens that user's profile.
		row.findViewById(R.id.username).performClick();
		assertEquals(user, open(shadowOf(a).getNextStartedActivity(), ProfileActivity.class).userName);
		c.pause().resume();
		// Resuming loads the list again, so the test waits for a new adapter instance before
		// scrolling.
		waitFor(() -> a.beatList.getAdapter() != ad);
		// An empty title scrolls to the very end, loading every page.
		row(a.beatList, "");
		ListAdapter all = a.beatList.getAdapter();
		Set<String> titles = new HashSet<>();
		for (int i = 0; i < all.getCount(); i++) titles.add(((Beat) all.getItem(i)).title);
		// After all pages load, the list holds every beat on the service, including all n uploads.
		assertEquals(total + n, all.getCount());
		for (int i = 0; i < n; i++) assertTrue(titles.contains(user + "-" + i));
		releasesIdlePlayer(c, () -> BeatsActivity.mediaPlayer);
	}

	@Test
	public void libraryQuickActionsRecordVoteShareCommentAndSave() throws Exception {
		String user = Service.newUser("qa"), title = user + "-beat";
		byte[] bytes = { 4, 3, 2, 1 };
		Service.upload(user, "beat", title, bytes);
		HomeActivity home = home(user);
		home.findViewById(R.id.BeatLibraryButton).performClick();
		BeatsActivity a = open(shadowOf(home).getNextStartedActivity(), BeatsActivity.class);
		// Opening the row's drop-down also sets currentBeat, which the assertions below compare
		// against.
		View actions = row(a.beatList, title).findViewById(R.id.dropDown);
		actions.performClick();
		Beat beat = a.currentBeat;
		action("Record");
		Intent record = shadowOf(a).getNextStartedActivity();
		assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
		// Record passes the beat's file name and id to the recording screen as extras.
		assertEquals(beat.uri, record.getStringExtra("EXTRA_BEAT_URI"));
		assertEquals(beat.id, record.getIntExtra("EXTRA_BEAT_ID", 0));
		actions.performClick();
		action("Like");
		waitFor(votes(title, "1/0"));
		actions.performClick();
		action("Dislike");
		// The vote goes from 1/0 to 0/1, so a dislike by the same user replaces the like rather
		// than adding to it.
		waitFor(votes(title, "0/1"));

		actions.performClick();
		action("Share");
		// Share starts a chooser, and the actual send intent travels inside it as EXTRA_INTENT.
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(title));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(beat.fileUrl));
		actions.performClick();
		action("Save");
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved"));
		// Save downloads the beat into the public Music folder under its uri, byte for byte as
		// uploaded.
		assertArrayEquals(bytes, Files.readAllBytes(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), beat.uri).toPath()));
		actions.performClick();
		action("Comment");
		assertEquals(title, open(shadowOf(a).getNextStartedActivity(), CommentActivity.class).mediaTitle);
		// Deleting the beat on the service makes the next Save fail with the "Download failed"
		// toast.
		Service.call("POST", "/FlowsService/flowsservice.svc/Delete/Beat", null, "x-flow-meta-user", user, "x-flow-meta-mediaID", "" + beat.id);
		actions.performClick();
		action("Save");
		waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void newestBeatsComeFirstPlayAndTakeTheMenuAndQuickActions() throws Exception {
		String user = Service.newUser("new"), title = user + "-new";
		Service.upload(user, "beat", user + "-old", new byte[] { 1 });
		Service.upload(user, "beat", title, new byte[] { 2 });
		// The old beat gets a like so that it outranks the new one by votes, yet the newest list
		// must still put the new beat first.
		Service.call("POST", "/FlowsService/flowsservice.svc/BeatLike/Like", null, "x-flow-meta-user", user, "x-flow-meta-beatID", "" + found(user + "-old").getInt("id"));
		HomeActivity home = home(user);
		home.findViewById(R.id.NewestBeatsButton).performClick();
		ActivityController<NewestBeatsActivity> c = screen(shadowOf(home).getNextStartedActivity(), NewestBeatsActivity.class);
		NewestBeatsActivity a = c.get();
		View row = row(a.listView, title);
		int p = a.listView.getPositionForView(row);
		assertEquals(user + "-old", ((Beat) a.listView.getItemAtPosition(p + 1)).title);
		a.listView.performItemClick(row, p, p);
		assertEquals(title, a.titleView.getText().toString());
		assertTrue(NewestBeatsActivity.mediaPlayer.isPlaying());
		a.pauseButton.performClick();
		assertFalse(NewestBeatsActivity.mediaPlayer.isPlaying());

		// The row click above also opened the quick-action popup, so Record is taken from it
		// without the drop-down.
		action("Record");
		assertEquals(a.currentBeat.id, shadowOf(a).getNextStartedActivity().getIntExtra("EXTRA_BEAT_ID", 0));
		// Clicking the row again reopens the quick-action popup for the next action.
		a.listView.performItemClick(row, p, p);
		action("Dislike");
		waitFor(votes(title, "0/1"));
		// The action bar's Like button is found by its label text and switches the dislike back to
		// a like.
		text(NewestBeatsActivity.actionBar, R.string.beats_like).performClick();
		waitFor(votes(title, "1/0"));
		text(NewestBeatsActivity.actionBar, R.string.beats_share).performClick();
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(title));
		releasesIdlePlayer(c, () -> NewestBeatsActivity.mediaPlayer);
	}

	@Test
	public void commentsShowTheMediaAndTakeANewComment() throws Exception {
		// The beat's owner is a second account whose name is built from the fan's. It is
		// registered directly with an 8 by 8 PNG avatar and a display name, so the comment screen
		// has an image and a name to show.
		String fan = Service.newUser("fan"), user = "pic" + fan, title = user + "-beat";
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Service.call("POST", "/RegisterService/register.svc/register", png.toByteArray(), "x-user-meta-useremail", user + "@test.example",
				"x-user-meta-username", user, "x-flow-meta-password", "p", "x-user-meta-imagename", "me.png", "x-user-meta-displayname", "Shown " + user);
		Service.upload(user, "beat", title, new byte[] { 1 });
		String id = "" + found(title).getInt("id");
		// The fan likes the beat and posts one comment before the screen opens, giving expected
		// counts of 1 and 0 and one listed comment.
		Service.call("POST", "/FlowsService/flowsservice.svc/BeatLike/Like", null, "x-flow-meta-user", fan, "x-flow-meta-beatID", id);
		Service.call("POST", "/FlowsService/flowsservice.svc/submit/comment", null, "x-flow-meta-user", fan, "x-flow-meta-mediaID", id,
				"x-flow-meta-ownerUser", user, "x-flow-meta-comment", "first!", "x-flow-meta-commentmediatype", "beat");
		Service.signIn(RuntimeEnvironment.getApplication(), fan);
		NewestBeatsActivity beats = Robolectric.buildActivity(NewestBeatsActivity.class).setup().get();
		View row = row(beats.listView, title);
		beats.listView.performItemClick(row, beats.listView.getPositionForView(row), 0);
		action("Comment");
		StringBuilder shown = new StringBuilder();
		CommentActivity c = open(shadowOf(beats).getNextStartedActivity(), CommentActivity.class);
		// Joins the title, display name, like count and dislike count, each followed by a bar.
		for (int v : new int[] { R.id.MediaTitle, R.id.DisplayName, R.id.LikeCount, R.id.DislikeCount })
			shown.append(((TextView) c.findViewById(v)).getText()).append('|');
		assertEquals(title + "|Shown " + user + "|1|0|", shown.toString());
		// The avatar and the comment list load separately, so the test waits for both.
		waitFor(() -> c.avatarView.getDrawable() != null && c.commentList.getCount() == 1);
		assertEquals("first!", ((JSONObject) c.commentList.getItemAtPosition(0)).getString("text"));

		EditText input = c.findViewById(R.id.commentInput);
		// A send with only spaces adds nothing, since the service holds exactly 2 comments at the
		// end.
		input.setText("  ");
		text(input.getRootView(), R.string.comment_send).performClick();
		input.setText("nice beat");
		text(input.getRootView(), R.string.comment_send).performClick();
		waitFor(() -> c.commentList.getCount() == 2);
		assertEquals("nice beat", ((TextView) c.commentList.getChildAt(1).findViewById(R.id.row_subtitle)).getText().toString());
		assertEquals(2, new JSONArray(Service.call("GET", "/api/comments/get", null, "x-flow-meta-mediaID", id, "x-flow-meta-commentmediatype", "beat")).length());
	}
}
