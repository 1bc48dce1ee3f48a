/*
 * Dismiss callback for a beat item's popup; its body is empty, so dismissal triggers nothing
 * further.
 */
package com.landezo.theboothfree.Activities;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final BeatsItemHolder owner;

	PopupDismissListener(BeatsItemHolder owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss() {
	}
}
