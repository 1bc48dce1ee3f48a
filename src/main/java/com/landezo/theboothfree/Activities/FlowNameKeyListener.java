package com.landezo.theboothfree.Activities;

import android.text.Editable;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;
import android.view.View;

/** Text keys for the flow's name; Enter is swallowed, as a name is one line. */
final class FlowNameKeyListener extends TextKeyListener {

	FlowNameKeyListener(RecordActivity activity) {
		super(TextKeyListener.Capitalize.WORDS, false);
	}

	@Override
	public final boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_ENTER || super.onKeyDown(view, content, keyCode, event);
	}
}
