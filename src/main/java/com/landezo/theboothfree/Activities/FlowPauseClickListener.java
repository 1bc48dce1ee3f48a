/*
 * Button handler acting on NewestFlowsActivity's static player, so pause reaches whichever flow
 * that screen last started.
 */
package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Pauses the player.
 */
final class FlowPauseClickListener implements View.OnClickListener {
	final NewestFlowsActivity activity;

	FlowPauseClickListener(NewestFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NewestFlowsActivity.mediaPlayer.pause();
	}
}
