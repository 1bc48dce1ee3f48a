package com.landezo.theboothfree.Activities;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Enter in the title field closes the keyboard instead of starting a new line. */
final class TitleKeyListener implements View.OnKeyListener {
	final RecordActivity activity;

	TitleKeyListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) return false;
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		return true;
	}
}
