/*
 * Handles the like menu item for whichever of two screens built it; each instance sets only one of
 * the two fields, and the other stays null. With no beat selected nothing is sent, and the method
 * still returns true, so the click counts as handled.
 */
package com.landezo.theboothfree.Activities;

import android.view.MenuItem;

/**
 * The like item: likes the selected beat, if one is selected.
 */
final class BeatLikeMenuListener implements MenuItem.OnMenuItemClickListener {
	NewestBeatsActivity newest;
	SearchBeatActivity search;

	BeatLikeMenuListener(NewestBeatsActivity activity) {
		newest = activity;
	}

	BeatLikeMenuListener(SearchBeatActivity activity) {
		search = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (newest != null && newest.currentBeat != null)
			newest.sendLike("Like");
		if (search != null && search.currentBeat != null)
			search.startBeatAction("Like");
		return true;
	}
}
