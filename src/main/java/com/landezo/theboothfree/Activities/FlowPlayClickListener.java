package com.landezo.theboothfree.Activities;

import android.view.View;

/**
 * Plays the selected flow from where it stands.
 */
final class FlowPlayClickListener implements View.OnClickListener {
	final NewestFlowsActivity activity;

	FlowPlayClickListener(NewestFlowsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NewestFlowsActivity.mediaPlayer.start();
	}
}
