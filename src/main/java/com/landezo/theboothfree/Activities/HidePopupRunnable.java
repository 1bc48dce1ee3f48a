/*
 * Runnable that dismisses HomeActivity's tipPopup, so the dismissal can be scheduled to run later.
 */
package com.landezo.theboothfree.Activities;

/** Hides the home message popup. */
final class HidePopupRunnable implements Runnable {
	final HomeActivity activity;

	HidePopupRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.tipPopup.dismiss();
	}
}
