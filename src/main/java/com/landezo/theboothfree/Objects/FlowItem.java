package com.landezo.theboothfree.Objects;

import org.json.JSONObject;

/**
 * An entry of the news feed: a beat or flow that a followed user posted.
 */
public class FlowItem extends Flow {

	public String type;
	public long date;

	public FlowItem(JSONObject json) {
		super(json);
		type = json.optString("type");
		date = json.optLong("date");
	}
}
