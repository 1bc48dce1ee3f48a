/*
 * Robolectric tests drive the people screens (top MCs, top producers, profiles, user lists, search
 * tabs) against the service reached through Service.call, seeding users, uploads, likes and
 * follows with GET and POST requests before building each activity. Each test signs a viewer in,
 * starts an activity from a seed Intent or from the Intent another screen queued, then polls with
 * waitFor, which idles the main looper between checks so results posted by background loads get
 * applied. Helpers find list rows by the Profile, Beat or Flow item an adapter holds, tap them,
 * and click the quick-action popup entry whose text or content description matches a title.
 * Assertions compare screen state with the service's own JSON for the same query.
 */
package com.landezo.theboothfree.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Service;
import com.landezo.theboothfree.Objects.Beat;
import com.landezo.theboothfree.Objects.Flow;
import com.landezo.theboothfree.Objects.Profile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs under Robolectric, so activities, the main looper, popups, dialogs, toasts and MediaPlayer
 * are shadows the test thread can inspect and drive.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

	/**
	 * Path prefix shared by the follow, like and user-lookup calls, while the list reads in get go
	 * through /api/ instead.
	 */
	static final String FLOWS = "/FlowsService/flowsservice.svc/";
	/**
	 * One-byte payload uploaded as every flow and beat; tests that play one register fake media
	 * info for its URL rather than rely on the bytes.
	 */
	static final byte[] MP3 = { 1 };

	/**
	 * Polls up to 250 times, idling the main looper and sleeping 20 ms between tries (about 5 s in
	 * all), so callbacks from background loads run; the final assertTrue fails the test if the
	 * condition is still false, and an exception thrown by the condition propagates instead of
	 * counting as false.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 250 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.call());
	}

	/**
	 * Parses the body of a GET under /api/ as a JSON array, which tests use as the expected
	 * ranking or list to compare a screen with.
	 */
	static JSONArray get(String path) throws Exception {
		return new JSONArray(Service.call("GET", "/api/" + path, null));
	}

	/**
	 * Asks the service whether asker follows name, passing asker in the x-flow-meta-user header
	 * and encoding name so a name with a space, such as the "MC " user below, survives in the
	 * path.
	 */
	static boolean followed(String name, String asker) throws Exception {
		return new JSONObject(Service.call("GET", FLOWS + "users/" + Uri.encode(name), null, "x-flow-meta-user", asker)).getBoolean("isFollowed");
	}

	/**
	 * Makes who follow whom directly through the service, bypassing the UI, to seed follower and
	 * following counts.
	 */
	static void follow(String who, String whom) throws Exception {
		Service.call("POST", FLOWS + "Follow", null, "x-flow-meta-user", who, "x-flow-meta-followUser", whom, "x-flow-meta-action", "follow");
	}

	/**
	 * Likes the user's first upload of kind ("Flow" or "Beat") twice, once as the owner and once
	 * as a new user; the lowercased kind builds both the list path (e.g. users/x/flows) and the
	 * header name (x-flow-meta-flowID).
	 */
	static void likeFirst(String user, String kind) throws Exception {
		int id = get("users/" + user + "/" + kind.toLowerCase() + "s").getJSONObject(0).getInt("id");
		for (String u : new String[] { user, Service.newUser("liker") })
			Service.call("POST", FLOWS + kind + "Like/Like", null, "x-flow-meta-user", u, "x-flow-meta-" + kind.toLowerCase() + "ID", "" + id);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Signs me in, starts HomeActivity and clicks the given button, returning the Intent home
	 * queued instead of launching it, so the caller builds the target activity from it.
	 */
	static Intent fromHome(String me, int button) {
		Service.signIn(app(), me);
		HomeActivity home = start(HomeActivity.class, null);
		home.findViewById(button).performClick();
		return next(home);
	}

	/**
	 * setup() runs the activity through create, start, post-create, resume and visible, so views
	 * are laid out before the test touches them.
	 */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Each call consumes one queued Intent and returns null once none remain, so a test reading
	 * several Intents must call it once per expected start.
	 */
	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Checks that the Intent targets type and carries user in EXTRA_USER_NAME; passing null
	 * asserts the extra is absent.
	 */
	static void opened(Intent intent, Class<?> type, String user) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		assertEquals(user, intent.getStringExtra("EXTRA_USER_NAME"));
	}

	/**
	 * Returns the index of the first Profile row with that name, or -1 when the adapter is unset
	 * or nothing matches, so waitFor can poll it before the list loads; null rows from unloaded
	 * pages fail the instanceof test and are skipped.
	 */
	static int position(ListView list, String name) {
		ListAdapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++)
			if (a.getItem(i) instanceof Profile && ((Profile) a.getItem(i)).name.equals(name)) return i;
		return -1;
	}

	/**
	 * Collects Profile names in adapter order, skipping null items so an unfetched page shortens
	 * the result instead of throwing; it needs the adapter set and every non-null item to be a
	 * Profile.
	 */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) != null) names.add(((Profile) list.getAdapter().getItem(i)).name);
		return names;
	}

	/**
	 * Picks each row's label by item type, Profile name or Beat title, and otherwise casts to
	 * Flow, so a null or other item would throw.
	 */
	static List<String> labels(ListView list) {
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			labels.add(o instanceof Profile ? ((Profile) o).name : o instanceof Beat ? ((Beat) o).title : ((Flow) o).getTitle());
		}
		return labels;
	}

	/**
	 * Scrolls the row into view and lays it out first, because performItemClick needs the row's
	 * child view, whose index is the adapter position minus the first visible position.
	 */
	static void tapRow(ListView list, int pos) {
		list.setSelection(pos);
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
	}

	/**
	 * Clicks every direct child whose text, or content description for non-text views, equals
	 * title; String.valueOf turns a missing description into "null", which matches no ordinary
	 * title.
	 */
	static void tap(ViewGroup g, String title) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (title.equals(String.valueOf(v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription()))) v.performClick();
		}
	}

	/**
	 * Works on the popup most recently shown in the app, so it must follow the tapRow that opened
	 * the row's quick actions.
	 */
	static void tapAction(String title) {
		tap((ViewGroup) shadowOf(app()).getLatestPopupWindow().getContentView(), title);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Each profile stat is a compound view, and its figure is read from the R.id.number child
	 * inside it.
	 */
	static String count(Activity a, int stat) {
		return ((TextView) a.findViewById(stat).findViewById(R.id.number)).getText().toString();
	}

	static ProfileActivity profile(String user, String viewer) throws Exception {
		return profileScreen(user, viewer).get();
	}

	/**
	 * Waits until the name label shows user, which marks the profile load as finished, and returns
	 * the controller so a test can later drive pause and resume.
	 */
	static ActivityController<ProfileActivity> profileScreen(String user, String viewer) throws Exception {
		Service.signIn(app(), viewer);
		ActivityController<ProfileActivity> c = Robolectric.buildActivity(ProfileActivity.class, new Intent(app(), ProfileActivity.class).putExtra("EXTRA_USER_NAME", user)).setup();
		waitFor(() -> text(c.get(), R.id.lbl_name).equals(user));
		return c;
	}

	@Test
	public void topMcsFromHomeFollowAndOpenAProfile() throws Exception {
		String me = Service.newUser("mcfan"), mc = Service.newUser("mc");
		Service.upload(mc, "flow", mc, MP3);
		// Both likes give the MC's flow some activity before the ranking screen loads.
		likeFirst(mc, "Flow");
		TopMCsActivity top = start(TopMCsActivity.class, fromHome(me, R.id.MCsButton));
		waitFor(() -> position(top.mcList, mc) >= 0);
		tapRow(top.mcList, position(top.mcList, mc));
		// Follow acts on the row tapRow selected; followed is polled because the request may
		// finish after the click returns.
		tapAction("Follow");
		waitFor(() -> followed(mc, me));
		// The action bar's Profile entry targets the row selected earlier, so the Intent must name
		// mc.
		tap(top.actionBar, "Profile");
		opened(next(top), ProfileActivity.class, mc);
	}

	@Test
	public void topProducersFromHomeActOnARowThenRefreshAndGoHome() throws Exception {
		String me = Service.newUser("prodfan"), prod = Service.newUser("prod"), late = Service.newUser("late");
		Service.upload(prod, "beat", prod, MP3);
		likeFirst(prod, "Beat");
		TopProdActivity top = start(TopProdActivity.class, fromHome(me, R.id.TopProdButton));
		waitFor(() -> position(top.producerList, prod) >= 0);
		tapRow(top.producerList, position(top.producerList, prod));
		tapAction("Profile");
		opened(next(top), ProfileActivity.class, prod);
		tapRow(top.producerList, position(top.producerList, prod));
		tapAction("Follow");
		waitFor(() -> followed(prod, me));
		// A producer added after the list loaded appears only once Refresh refetches it.
		Service.upload(late, "beat", late, MP3);
		likeFirst(late, "Beat");
		tap(top.actionBar, "Refresh");
		waitFor(() -> position(top.producerList, late) >= 0);
		tap(top.actionBar, "Home");
		Intent home = next(top);
		opened(home, HomeActivity.class, null);
		// The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, so no other flag may be set on the
		// Home Intent.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
	}

	@Test
	public void rankingsOfFiftyOrMorePageInTheRest() throws Exception {
		String me = Service.newUser("pager");
		// 52 users each with a flow and a beat push both rankings past 50 rows, forcing a second
		// page.
		for (int i = 0; i < 52; i++) {
			String u = Service.newUser("ranked");
			Service.upload(u, "flow", u, MP3);
			Service.upload(u, "beat", u, MP3);
		}
		Service.signIn(app(), me);
		ListView mcs = start(TopMCsActivity.class, null).mcList, producers = start(TopProdActivity.class, null).producerList;
		for (ListView list : new ListView[] { mcs, producers }) {
			// The service's ranking for positions 0 to 100 is the expected order, and with 52
			// entries it holds them all.
			JSONArray ranked = get("users/top/" + (list == mcs ? "mcs" : "producers") + "/0/100");
			// The count reaches 52 before every row is fetched; asking for the view at position 51
			// starts loading the rest, and getItem(51) stays null until that arrives.
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 52);
			list.getAdapter().getView(51, null, list);
			waitFor(() -> list.getAdapter().getItem(51) != null);
			List<String> expected = new ArrayList<>();
			for (int i = 0; i < ranked.length(); i++) expected.add(ranked.getJSONObject(i).getString("name"));
			assertEquals(expected, names(list));
		}
	}

	@Test
	public void profileShowsTheUserFollowsUnfollowsAndOpensItsLists() throws Exception {
		// A name with a space checks that the encoding in followed and the profile screen both
		// handle it.
		String me = Service.newUser("viewer"), other = Service.newUser("other"), user = "MC " + other;
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4x4 PNG registered with the user gives the profile ImageView a picture to load.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Service.call("POST", "/RegisterService/register.svc/register", png.toByteArray(), "x-user-meta-useremail", user + "@test.example",
				"x-user-meta-username", user, "x-user-meta-imagename", "me.png");
		Service.upload(user, "beat", user, MP3);
		Service.upload(user, "flow", user + "1", MP3);
		Service.upload(user, "flow", user + "2", MP3);
		// Mutual follows with other make followers and following both 1, so the stats read flows
		// 2, beats 1, followers 1, following 1.
		follow(user, other);
		follow(other, user);
		ProfileActivity p = profile(user, me);
		assertNotNull(((ImageView) p.findViewById(R.id.profilepic)).getDrawable());
		assertEquals("", text(p, R.id.info));
		int[] stats = { R.id.profile_flows, R.id.profile_beats, R.id.profile_followers, R.id.profile_following };
		assertEquals("2 1 1 1", count(p, stats[0]) + " " + count(p, stats[1]) + " " + count(p, stats[2]) + " " + count(p, stats[3]));
		// Following as the viewer raises followers from 1 to 2 and flips the button and label; the
		// second click reverts both.
		p.findViewById(R.id.follow_btn).performClick();
		waitFor(() -> count(p, stats[2]).equals("2") && followed(user, me));
		assertEquals(p.getString(R.string.unfollow) + p.getString(R.string.isFollowing), text(p, R.id.follow_btn) + text(p, R.id.lbl_follow));
		p.findViewById(R.id.follow_btn).performClick();
		waitFor(() -> count(p, stats[2]).equals("1") && !followed(user, me));
		assertEquals(p.getString(R.string.follow) + p.getString(R.string.notFollowing), text(p, R.id.follow_btn) + text(p, R.id.lbl_follow));
		List<Class<? extends Activity>> opens = List.of(UserFlowsActivity.class, UserBeatsActivity.class, UserFollowersActivity.class, UserFollowingActivity.class);
		// Expected labels per list: the two flows with the second upload first, the single beat,
		// and other as both the one follower and the one followed user.
		String[] rows = { "[" + user + "2, " + user + "1]", "[" + user + "]", "[" + other + "]", "[" + other + "]" };
		for (int i = 0; i < 4; i++) {
			p.findViewById(stats[i]).performClick();
			Intent intent = next(p);
			opened(intent, opens.get(i), user);
			// UserBeatsActivity (i == 1) keeps its rows in productlist, while the other three
			// lists use dashboardList.
			ListView list = start(opens.get(i), intent).findViewById(i == 1 ? R.id.productlist : R.id.dashboardList);
			waitFor(() -> list.getAdapter() != null);
			assertEquals(rows[i], labels(list).toString());
		}
		// A visiting viewer gets the plain profile view in the switcher, while the owner gets the
		// edit-profile button.
		assertEquals(R.id.profileview, ((ViewSwitcher) p.findViewById(R.id.edit_user_switch)).getCurrentView().getId());
		ProfileActivity own = profile(user, user);
		assertEquals(R.id.edit_profile_btn, ((ViewSwitcher) own.findViewById(R.id.edit_user_switch)).getCurrentView().getId());
	}

	/**
	 * Reaches the owner's beats through the profile as seen by viewer and waits for both seeded
	 * beats.
	 */
	static ListView beatsOf(String owner, String viewer) throws Exception {
		ProfileActivity p = profile(owner, viewer);
		p.findViewById(R.id.profile_beats).performClick();
		ListView list = start(UserBeatsActivity.class, next(p)).beatList;
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		return list;
	}

	@Test
	public void userBeatsPlayAndOnlyTheOwnerDeletes() throws Exception {
		String owner = Service.newUser("owner"), other = Service.newUser("listener");
		Service.upload(owner, "beat", owner + " first", MP3);
		Service.upload(owner, "beat", owner + " second", MP3);
		ListView list = beatsOf(owner, other);
		// A long press by a non-owner must open no dialog, so the latest dialog stays the same
		// object.
		Object before = ShadowDialog.getLatestDialog();
		list.getChildAt(1).performLongClick();
		assertEquals(before, ShadowDialog.getLatestDialog());
		ListView own = beatsOf(owner, owner);
		UserBeatsActivity beats = (UserBeatsActivity) own.getContext();
		Beat second = (Beat) own.getAdapter().getItem(1);
		// A 61000 ms duration registered for the second beat's URL lets the shadow player prepare
		// it, and it shows as 1:01.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second.fileUrl), new ShadowMediaPlayer.MediaInfo(61000, 0));
		tapRow(own, 1);
		assertTrue(UserBeatsActivity.mediaPlayer.isPlaying());
		assertEquals(second.title + " 1:01", beats.titleView.getText() + " " + beats.durationView.getText());
		// Each vote is checked on the service, with the test relying on the service listing beats
		// in the screen's order so index 1 is the same beat.
		for (String vote : new String[] { "Like", "Dislike" }) {
			tapRow(own, 1);
			tapAction(vote);
			waitFor(() -> get("users/" + owner + "/beats").getJSONObject(1).getInt(vote.toLowerCase() + "s") == 1);
		}
		// Record, Share and Comment each queue an Intent, and Save writes the file and shows a
		// toast; the three next(beats) calls below return Comment, then the Share chooser, then
		// Record.
		for (String action : new String[] { "Record", "Share", "Comment", "Save" }) {
			tapRow(own, 1);
			tapAction(action);
		}
		assertEquals(second.title, start(CommentActivity.class, next(beats)).mediaTitle);
		// Share is wrapped in a chooser, and the inner Intent's text must carry the beat's file
		// URL.
		assertTrue(next(beats).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT).contains(second.fileUrl));
		Intent record = next(beats);
		assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
		assertEquals(second.id, record.getIntExtra("EXTRA_BEAT_ID", 0));
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved"));
		// The saved copy is named by the beat's uri inside the public Music directory.
		assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), second.uri).exists());
		// The owner's long press opens a dialog whose first item deletes the first beat, leaving
		// only the second beat on screen and on the service.
		own.getChildAt(0).performLongClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		waitFor(() -> own.getAdapter().getCount() == 1);
		assertEquals(second.title, ((Beat) own.getAdapter().getItem(0)).title);
		assertEquals(1, get("users/" + owner + "/beats").length());
	}

	@Test
	public void followersAndFollowingMatchTheServiceAndActOnARow() throws Exception {
		String me = Service.newUser("fan"), star = Service.newUser("star"), other = Service.newUser("follower");
		follow(other, star);
		ActivityController<ProfileActivity> starScreen = profileScreen(star, me);
		ProfileActivity p = starScreen.get();
		p.findViewById(R.id.follow_btn).performClick();
		// Following from the profile makes followers 2, the seeded other plus me.
		waitFor(() -> count(p, R.id.profile_followers).equals("2"));
		p.findViewById(R.id.profile_followers).performClick();
		ListView followers = start(UserFollowersActivity.class, next(p)).listView;
		waitFor(() -> followers.getAdapter() != null);
		assertEquals(List.of(me, other), names(followers));
		// Following other from a row in the followers list must show up on the service.
		tapRow(followers, position(followers, other));
		tapAction("Follow");
		waitFor(() -> followed(other, me));
		ProfileActivity mine = profile(me, me);
		mine.findViewById(R.id.profile_following).performClick();
		UserFollowingActivity following = start(UserFollowingActivity.class, next(mine));
		waitFor(() -> following.listView.getAdapter() != null);
		// After that follow, my following list must hold star then other, in that order.
		assertEquals(List.of(star, other), names(following.listView));
		tapRow(following.listView, position(following.listView, star));
		tapAction("Profile");
		opened(next(following), ProfileActivity.class, star);
		// Pausing and resuming the star screen must reload it without leaving the progress dialog
		// up or losing the name.
		starScreen.pause().resume();
		waitFor(() -> !p.progressDialog.isShowing());
		assertEquals(star, text(p, R.id.lbl_name));
	}

	/**
	 * Scans the host's action bar children for its ProgressBar, which the search helper checks
	 * while a query runs.
	 */
	static View progress(SearchTabLayoutActivity tabs) {
		ViewGroup bar = tabs.findViewById(R.id.layout_action_bar);
		for (int i = 0;; i++)
			if (bar.getChildAt(i) instanceof ProgressBar) return bar.getChildAt(i);
	}

	/**
	 * Builds the tab's content activity from the Intent the host's TabHost registered under tag.
	 */
	static <T extends Activity> ActivityController<T> tab(SearchTabLayoutActivity tabs, String tag, Class<T> type) {
		return Robolectric.buildActivity(type, shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent()).setup();
	}

	/**
	 * Types text, clicks the field's sibling at index 1 as the search button, then runs exactly
	 * one looper task so the spinner can be seen visible before results arrive; waitFor then needs
	 * both done and the spinner hidden again.
	 */
	static void search(SearchTabLayoutActivity tabs, EditText field, String text, Callable<Boolean> done) throws Exception {
		field.setText(text);
		shadowOf(Looper.getMainLooper()).idle();
		((ViewGroup) field.getParent()).getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(View.VISIBLE, progress(tabs).getVisibility());
		waitFor(() -> done.call() && progress(tabs).getVisibility() == View.GONE);
	}

	@Test
	public void searchTabsFindUsersAndBeatsWhileTheHostShowsProgress() throws Exception {
		String me = Service.newUser("seeker"), found = Service.newUser("Found");
		Service.upload(found, "beat", found + " Groove", MP3);
		Service.signIn(app(), me);
		ActivityController<SearchTabLayoutActivity> host = Robolectric.buildActivity(SearchTabLayoutActivity.class).setup();
		SearchUserActivity users = tab(host.get(), "Users", SearchUserActivity.class).get();
		// A substring starting at the third character, uppercased, checks that user search accepts
		// partial, case-changed names.
		search(host.get(), users.searchField, found.substring(2).toUpperCase(), () -> users.userList.getAdapter() != null);
		tapRow(users.userList, position(users.userList, found));
		opened(next(users), ProfileActivity.class, found);
		// The host goes through a full stop and restart before the beats tab is used, so search
		// must still work after that cycle.
		host.pause().stop().restart().start().resume();
		ActivityController<SearchBeatActivity> beatsTab = tab(host.get(), "Beats", SearchBeatActivity.class);
		SearchBeatActivity beats = beatsTab.get();
		search(host.get(), beats.searchField, found + " groove", () -> beats.beatList.getAdapter() != null);
		assertEquals(1, beats.beatList.getAdapter().getCount());
		Beat beat = (Beat) beats.beatList.getAdapter().getItem(0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beat.fileUrl), new ShadowMediaPlayer.MediaInfo(1000, 0));
		tapRow(beats.beatList, 0);
		assertTrue(SearchBeatActivity.mediaPlayer.isPlaying());
		tapAction("Like");
		// The like made from the search results must reach the service.
		waitFor(() -> get("search/beats/" + found).getJSONObject(0).getInt("likes") == 1);
		beatsTab.pause().resume();
		// After the tab is paused and resumed, an empty query must end in an alert titled Error.
		search(host.get(), beats.searchField, "", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
