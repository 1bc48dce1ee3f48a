/*
 * Pauses the player held in a static field of NewestBeatsActivity, so it is the shared player that
 * pauses, whichever screen instance built this listener.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Pauses the newest beats' player.
 */
final class BeatPauseClickListener implements View.OnClickListener {
	final NewestBeatsActivity activity;

	BeatPauseClickListener(NewestBeatsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NewestBeatsActivity.mediaPlayer.pause();
	}
}
