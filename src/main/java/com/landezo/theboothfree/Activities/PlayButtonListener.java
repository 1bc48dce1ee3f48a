package com.landezo.theboothfree.Activities;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.landezo.theboothfree.R;
import com.landezo.theboothfree.Objects.Beat;

/**
 * Plays the selected beat on from where it stands; the beat screens' player bars share its helpers.
 */
final class PlayButtonListener implements View.OnClickListener {
	final DashboardActivity activity;

	PlayButtonListener(DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		player(activity).start();
	}

	/** The screen's player, read at each use because every resume makes a new one. */
	static MediaPlayer player(DashboardActivity owner) {
		if (owner instanceof BeatsActivity)
			return BeatsActivity.mediaPlayer;
		if (owner instanceof NewestBeatsActivity)
			return NewestBeatsActivity.mediaPlayer;
		if (owner instanceof SearchBeatActivity)
			return SearchBeatActivity.mediaPlayer;
		return RecordBeatsActivity.previewPlayer;
	}

	/** Shows the beat in the player bar and plays it from the start; the bar's buttons work once it plays. */
	static void play(DashboardActivity owner, Beat beat, TextView title, TextView info, View... buttons) {
		title.setText(beat.title);
		info.setText(beat.displayName);
		try {
			MediaPlayer player = player(owner);
			player.reset();
			player.setDataSource(beat.fileUrl);
			player.prepare();
			player.start();
			for (View button : buttons)
				button.setEnabled(true);
		} catch (Exception e) {
			Toast.makeText(owner, R.string.beats_play_error, Toast.LENGTH_SHORT).show();
		}
	}
}
