package com.landezo.theboothfree.Activities;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's search action in the search field starts the beat search.
 */
final class BeatSearchActionListener implements TextView.OnEditorActionListener {
	final SearchBeatActivity activity;

	BeatSearchActionListener(SearchBeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.onClickSearchUsers(v);
		return true;
	}
}
