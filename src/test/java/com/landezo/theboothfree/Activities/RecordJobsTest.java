/*
 * Robolectric tests cover recording: picking a beat from the record list, its preview player and
 * quick actions, then the RecordActivity session that records a take over that beat, plays it
 * back, saves it as a flow or discards it. setUp seeds a new user with two beats of 1 and 2 bytes,
 * makes every MediaPlayer report 60 s, feeds AudioRecord reads that take 5 ms each and fill the
 * buffer, and registers storage stats. session() reaches RecordActivity through home, the beat
 * list and the Record quick action, so its Intent carries the chosen beat.
 */
package com.landezo.theboothfree.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Service;
import com.landezo.theboothfree.Data.ApiClient;
import com.landezo.theboothfree.Objects.Beat;
import com.landezo.theboothfree.Objects.Flow;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {
	/**
	 * Name of the user created in setUp; beat titles are built from it so rows can be found by
	 * title.
	 */
	String user;

	/**
	 * Polls up to 250 times, idling the main looper and sleeping 20 ms between tries, then fails
	 * through assertTrue if the condition is still false.
	 */
	static void waitFor(BooleanSupplier c) throws InterruptedException {
		for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(c.getAsBoolean());
	}

	@Before
	public void setUp() throws Exception {
		user = Service.newUser("rec");
		Service.signIn(RuntimeEnvironment.getApplication(), user);
		Service.upload(user, "beat", user + " first", new byte[] { 1 });
		Service.upload(user, "beat", user + " second", new byte[] { 2, 2 });
		// Every data source reports 60000 ms, so both the preview and playback players can prepare
		// the uploaded bytes.
		ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowAudioRecord.setSourceProvider(r -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
				// Each read parks 5 ms and reports n bytes read, so a recording advances in real
				// time without real audio.
				LockSupport.parkNanos(5000000);
				return n;
			}
		});
		// Storage stats for the external directory used while recording; lowSpaceStopsTheSession
		// registers fewer free blocks in place of these.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
	}

	RecordBeatsActivity beats() throws Exception {
		// Opens the record list the way a user does, from the home Record button, and waits for
		// its adapter.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.RecordButton).performClick();
		RecordBeatsActivity a = Robolectric.buildActivity(RecordBeatsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		waitFor(() -> a.beatListView.getAdapter() != null);
		return a;
	}

	static int row(RecordBeatsActivity a, String title) {
		// Scans from row 0 for the title, throwing once it runs past the end if no row matches.
		int i = 0;
		while (!((Beat) a.beatListView.getAdapter().getItem(i)).title.equals(title)) i++;
		return i;
	}

	/**
	 * Selects and clicks the row, clicks the popup entry whose text equals action, and returns the
	 * next started Intent, or null when the action starts nothing.
	 */
	static Intent quickAction(RecordBeatsActivity a, int row, String action) {
		a.beatListView.setSelection(row);
		shadowOf(Looper.getMainLooper()).idle();
		a.beatListView.performItemClick(a.beatListView.getChildAt(row - a.beatListView.getFirstVisiblePosition()), row, row);
		ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < rows.getChildCount(); i++)
			if (((TextView) rows.getChildAt(i)).getText().toString().equals(action)) rows.getChildAt(i).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	ActivityController<RecordActivity> session() throws Exception {
		RecordBeatsActivity a = beats();
		ActivityController<RecordActivity> c = Robolectric.buildActivity(RecordActivity.class, quickAction(a, row(a, user + " second"), "Record")).setup();
		// The record button turns clickable once the chosen beat is loaded; the temp file must
		// then hold 2 bytes, the second beat's size, proving the row's beat was fetched and not
		// the first.
		waitFor(() -> c.get().recordButton.isClickable());
		assertEquals(2, new File(RecordActivity.tmpFilePath).length());
		return c;
	}

	static void record(RecordActivity r) throws Exception {
		// Records for about 300 ms of real time; the rewind click and 200 ms of looper time must
		// leave the save button enabled.
		r.recordButton.performClick();
		Thread.sleep(300);
		r.findViewById(R.id.rewindButton).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(r.saveButton.isEnabled());
	}

	@Test
	public void previewPlaysAndQuickActionsAct() throws Exception {
		RecordBeatsActivity a = beats();
		int i = row(a, user + " second");
		// The first beat sits directly below the second, so forward later moves to it.
		assertEquals(user + " first", ((Beat) a.beatListView.getAdapter().getItem(i + 1)).title);
		Intent comments = quickAction(a, i, "Comment");
		assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(user + " second", comments.getStringExtra("EXTRA_MEDIA_TITLE"));
		assertEquals(Intent.ACTION_CHOOSER, quickAction(a, i, "Share").getAction());
		// A second of looper time must advance the preview that the row clicks started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(RecordBeatsActivity.previewPlayer.getCurrentPosition() > 0);
		a.rewindButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, RecordBeatsActivity.previewPlayer.getCurrentPosition());
		assertTrue(RecordBeatsActivity.previewPlayer.isPlaying());
		a.stopButton.performClick();
		assertFalse(RecordBeatsActivity.previewPlayer.isPlaying());
		a.playButton.performClick();
		assertTrue(RecordBeatsActivity.previewPlayer.isPlaying());
		a.forwardButton.performClick();
		assertEquals(user + " first", a.titleView.getText().toString());
		quickAction(a, i + 1, "Like");
		// Likes are read back through ApiClient, and a failed lookup counts as not yet so polling
		// goes on.
		waitFor(() -> {
			try {
				return ApiClient.getBeats("/users/" + user + "/beats", a).get(1).likes == 1;
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void takeIsPlayedNamedAndSaved() throws Exception {
		RecordActivity r = session().get();
		record(r);
		// playbackPaths[0] is the take just recorded.
		File take = new File(r.playbackPaths[0]);
		assertTrue(take.length() > 44);
		r.findViewById(R.id.forwardButton).performClick();
		assertTrue(r.playbackPlayer.isPlaying());
		r.saveButton.performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(d).getView()).setText(user + " flow");
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The activity finishing marks the save of the named take as done.
		waitFor(r::isFinishing);
		Flow flow = null;
		for (Flow f : ApiClient.getFlows("/users/" + user + "/flows", r)) if (f.title.equals(user + " flow")) flow = f;
		// The uploaded flow must hold as many bytes as the local take.
		try (InputStream in = new URL(flow.fileUrl).openStream()) {
			assertEquals(take.length(), in.readAllBytes().length);
		}
	}

	@Test
	public void discardedAndUnsavedTakesLeaveNoFiles() throws Exception {
		ActivityController<RecordActivity> c = session();
		RecordActivity r = c.get();
		record(r);
		File take = new File(r.playbackPaths[0]);
		// Discard asks for confirmation, and confirming must delete the take and disable save.
		r.discardButton.performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cancel last recording?", shadowOf(d).getMessage());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(take.exists() || r.saveButton.isEnabled());
		// A take still recording when the activity is destroyed must leave neither user-named
		// files nor tmp.mp3 in the temp directory.
		r.recordButton.performClick();
		Thread.sleep(100);
		c.pause().stop().destroy();
		File dir = new File(RecordActivity.tmpFilePath).getParentFile();
		assertEquals(0, dir.listFiles((f, n) -> n.startsWith(user) || n.equals("tmp.mp3")).length);
	}

	@Test
	public void lowSpaceStopsTheSession() throws Exception {
		// With fewer available blocks, starting RecordActivity must show the Low Disk Space alert
		// and leave no progress dialog showing.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 5120, 5120);
		RecordActivity r = Robolectric.buildActivity(RecordActivity.class).setup().get();
		assertEquals("Low Disk Space", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(r.progressDialog.isShowing());
	}
}
