package com.landezo.theboothfree.Activities;

import android.content.DialogInterface;

import java.io.File;

/** Yes deletes the last take and returns to the idle controls; No keeps it. */
final class CancelRecordingListener implements DialogInterface.OnClickListener {
	final RecordActivity activity;

	CancelRecordingListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which != DialogInterface.BUTTON_POSITIVE) return;
		new File(activity.playbackPaths[0]).delete();
		activity.playbackPaths = null;
		activity.saveButton.setEnabled(false);
		activity.discardButton.setEnabled(false);
		activity.showIdleControls();
	}
}
