package com.landezo.theboothfree.Objects;

import org.json.JSONObject;

/**
 * A user's profile with its four counts and whether the asking user follows it.
 */
public class Profile {

	public String name, displayName, tagline, image;
	public int flowsCount, beatsCount, followersCount, followingCount;
	public boolean isFollowed;

	public Profile(JSONObject json) {
		name = json.optString("name");
		displayName = json.optString("displayName");
		tagline = json.optString("tagline");
		image = json.optString("image");
		flowsCount = json.optInt("flowsCount");
		beatsCount = json.optInt("beatsCount");
		followersCount = json.optInt("followersCount");
		followingCount = json.optInt("followingCount");
		isFollowed = json.optBoolean("isFollowed");
	}
}
