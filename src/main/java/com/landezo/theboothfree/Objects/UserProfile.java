package com.landezo.theboothfree.Objects;

import org.json.JSONObject;

/**
 * The profile of the user whose beats are listed.
 */
public class UserProfile extends Profile {

	public UserProfile(JSONObject json) {
		super(json);
	}
}
