package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Goes back to the start of the selected flow.
 */
final class FlowRewindClickListener implements View.OnClickListener {
	final NewestFlowsActivity activity;

	FlowRewindClickListener(NewestFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NewestFlowsActivity.mediaPlayer.seekTo(0);
	}
}
