package com.landezo.theboothfree.Activities;

import android.widget.PopupWindow;

/**
 * Registered for the profile lists' popups; dismissing one does nothing.
 */
final class ProfileDismissListener implements PopupWindow.OnDismissListener {

	@Override
	public final void onDismiss() {
	}
}
