/*
 * Touch listener that dismisses HomeActivity's tipPopup on any touch event and returns true,
 * consuming the event.
 */
package com.landezo.theboothfree.Activities;

import android.view.MotionEvent;
import android.view.View;

/** A touch hides the home message popup. */
final class PopupTouchInterceptor implements View.OnTouchListener {
	final HomeActivity activity;

	PopupTouchInterceptor(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.tipPopup.dismiss();
		return true;
	}
}
