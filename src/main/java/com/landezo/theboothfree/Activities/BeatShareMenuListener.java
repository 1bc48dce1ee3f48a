/*
 * Handles the share menu item for one of two screens. The newest-beats screen is used when it was
 * given, otherwise the search screen, and that one choice supplies both the beat and the activity
 * passed to ShareHelper. With no beat selected nothing is shared, and the click still counts as
 * handled.
 */
package com.landezo.theboothfree.Activities;

import android.app.Activity;
import android.view.MenuItem;

import com.landezo.theboothfree.Helper.ShareHelper;
import com.landezo.theboothfree.Objects.Beat;

/**
 * The share item: shares the selected beat, if one is selected.
 */
final class BeatShareMenuListener implements MenuItem.OnMenuItemClickListener {
	NewestBeatsActivity newest;
	SearchBeatActivity search;

	BeatShareMenuListener(NewestBeatsActivity activity) {
		newest = activity;
	}

	BeatShareMenuListener(SearchBeatActivity activity) {
		search = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		Activity activity = newest != null ? newest : search;
		Beat beat = newest != null ? newest.currentBeat : search.currentBeat;
		if (beat != null)
			ShareHelper.shareMedia(beat.getUri(), beat.title, beat.fileUrl, activity);
		return true;
	}
}
