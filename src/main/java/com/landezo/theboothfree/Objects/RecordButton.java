/*
 * Shows the record button in one of two custom drawable states. setRecording stores the flag and
 * asks the view to rebuild its state, and onCreateDrawableState adds the state that matches the
 * flag.
 */
package com.landezo.theboothfree.Objects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.landezo.theboothfree.R;

/** The record button; its drawable state tells whether a take is recording. */
public class RecordButton extends ImageButton {

	private static final int[] RECORDING = { R.attr.state_recording };
	private static final int[] NOT_RECORDING = { R.attr.state_not_recording };

	private boolean recording;

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRecording(boolean recording) {
		this.recording = recording;
		refreshDrawableState();
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// Asks the parent for one extra free slot so the single recording or not-recording state
		// can be merged in without growing the array.
		int[] state = super.onCreateDrawableState(extraSpace + 1);
		return mergeDrawableStates(state, recording ? RECORDING : NOT_RECORDING);
	}
}
