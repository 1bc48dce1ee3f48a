package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Stops the selected flow at its start, so Play starts it again.
 */
final class FlowStopClickListener implements View.OnClickListener {
	final NewestFlowsActivity activity;

	FlowStopClickListener(NewestFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NewestFlowsActivity.mediaPlayer.pause();
		NewestFlowsActivity.mediaPlayer.seekTo(0);
	}
}
