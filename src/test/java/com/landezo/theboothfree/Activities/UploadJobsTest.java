/*
 * Robolectric test of uploading a beat, from HomeActivity through UploadBeatActivity and
 * FilePickerActivity to the test service, and then hitting the upload limit. pick drives that
 * chain and hands back the resumed upload screen holding the chosen file, while open clicks a
 * picker row by file name. The test checks the missing-title toast, the stored beat's title and
 * bytes, and the dialog shown when the limit is reached.
 */
package com.landezo.theboothfree.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Service;
import com.landezo.theboothfree.Data.ApiClient;
import com.landezo.theboothfree.Objects.AppConfig;
import com.landezo.theboothfree.Objects.Beat;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {

	/**
	 * Scans positions from 0 with no end check, so the name must be listed.
	 */
	static void open(ListView list, String name) {
		int i = 0;
		while (!((File) list.getItemAtPosition(i)).getName().equals(name)) i++;
		shadowOf(list).performItemClick(i);
	}

	static UploadBeatActivity pick(String folder, String file) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.UploadButton).performClick();
		ActivityController<UploadBeatActivity> c = Robolectric.buildActivity(UploadBeatActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		c.get().findViewById(R.id.pick_button).performClick();
		Intent pick = shadowOf(c.get()).getNextStartedActivity();
		FilePickerActivity p = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
		open(p.getListView(), folder);
		// The folder holds notes.txt and beat.mp3, yet only one entry may be listed, so only the
		// mp3 passes the picker's filter.
		assertEquals(1, p.getListView().getCount());
		open(p.getListView(), file);
		// The upload screen is stopped while the picker is in front, receives the picker's result
		// code and intent, then restarts and resumes, following the real lifecycle order.
		c.pause().stop();
		shadowOf(c.get()).receiveResult(pick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		return c.restart().resume().get();
	}

	@Test
	public void beatIsPickedTitledUploadedThenLimited() throws Exception {
		String user = Service.newUser("up");
		// Puts uploadLimit beats on the server for this user before signing in.
		for (int i = 0; i < AppConfig.uploadLimit; i++) Service.upload(user, "beat", user + i, new byte[] { 0 });
		Service.signIn(RuntimeEnvironment.getApplication(), user);
		File dir = new File(Environment.getExternalStorageDirectory(), user);
		dir.mkdirs();
		Files.write(new File(dir, "notes.txt").toPath(), new byte[1]);
		byte[] bytes = { 1, 2, 3, 4 };
		Files.write(new File(dir, "beat.mp3").toPath(), bytes);
		UploadBeatActivity a = pick(user, "beat.mp3");
		a.findViewById(R.id.upload_button).performClick();
		// Without a title the click only shows this toast.
		assertEquals("Choose a title for your beat", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.beatTitle)).setText(user + " upload");
		a.findViewById(R.id.upload_button).performClick();
		// A finished upload closes the activity, so the test polls for that.
		RecordJobsTest.waitFor(a::isFinishing);
		// The newest beat must come first in the user's list.
		Beat beat = ApiClient.getBeats("/users/" + user + "/beats", a).get(0);
		assertEquals(user + " upload", beat.title);
		try (InputStream in = new URL(beat.fileUrl).openStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
		a = pick(user, "beat.mp3");
		((EditText) a.findViewById(R.id.beatTitle)).setText(user + " more");
		a.findViewById(R.id.upload_button).performClick();
		// The second upload is refused with the limit dialog.
		assertEquals("Upload limit reached", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
