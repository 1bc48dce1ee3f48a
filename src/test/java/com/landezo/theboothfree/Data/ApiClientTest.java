/*
 * Checks two ApiClient reads against the test service: paging of the global beats list, and the
 * comments of one media item. Data is made through Service under fresh user names, so each test
 * finds its own items among others.
 */
package com.landezo.theboothfree.Data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.landezo.theboothfree.Service;
import com.landezo.theboothfree.Objects.Beat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void beatsPageTakesBothInclusivePositions() throws Exception {
		String user = Service.newUser("page");
		for (String n : new String[] { "a", "b", "c" }) Service.upload(user, "beat", user + n, new byte[] { 1 });
		// Finds where this user's newest beat sits in the whole list, fetched with a wide range.
		int c = titles(ApiClient.getBeats("/beats/0/100000", app)).indexOf(user + "c");
		// The list runs newest first and both ends are inclusive: c to c+2 gives three beats, c+1
		// to c+1 gives one.
		assertEquals(List.of(user + "c", user + "b", user + "a"), titles(ApiClient.getBeats("/beats/" + c + "/" + (c + 2), app)));
		assertEquals(List.of(user + "b"), titles(ApiClient.getBeats("/beats/" + (c + 1) + "/" + (c + 1), app)));
	}

	@Test
	public void commentsOfOneMediaItemOldestFirst() throws Exception {
		String user = Service.newUser("talk");
		Service.upload(user, "beat", user, new byte[] { 1 });
		// Searching for the user name finds the single beat just uploaded, giving its id.
		int id = ApiClient.getBeats("/search/beats/" + user, app).get(0).id;
		for (String text : new String[] { "first", "second" }) Service.call("POST", "/FlowsService/flowsservice.svc/submit/comment", null,
				"x-flow-meta-user", user, "x-flow-meta-mediaID", "" + id, "x-flow-meta-ownerUser", user, "x-flow-meta-comment", text, "x-flow-meta-commentmediatype", "beat");
		ArrayList<JSONObject> comments = ApiClient.getComments("/comments/get", id, "beat", app);
		assertEquals(2, comments.size());
		assertEquals("first", comments.get(0).getString("text"));
		assertEquals(user, comments.get(1).getString("userName"));
	}

	static List<String> titles(ArrayList<Beat> beats) {
		List<String> titles = new ArrayList<>();
		for (Beat b : beats) titles.add(b.title);
		return titles;
	}
}
