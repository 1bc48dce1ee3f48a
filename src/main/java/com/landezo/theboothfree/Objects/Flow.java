package com.landezo.theboothfree.Objects;

import org.json.JSONObject;

/**
 * A flow (a freestyle recorded over a beat) as the service lists it.
 */
public class Flow extends Beat {

	public Flow(JSONObject json) {
		super(json);
	}

	public String getTitle() {
		return title;
	}

	public String getUserName() {
		return userName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getLikes() {
		return likes;
	}

	public int getDislikes() {
		return dislikes;
	}
}
