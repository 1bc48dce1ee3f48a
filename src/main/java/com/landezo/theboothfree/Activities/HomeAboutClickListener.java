/*
 * Menu handler that shows an AlertDialog titled with the app name and the about text; the OK
 * button has a null listener, so it only closes the dialog.
 */
package com.landezo.theboothfree.Activities;

import android.app.AlertDialog;
import android.view.MenuItem;

import com.landezo.theboothfree.R;

/** Shows what the app is. */
final class HomeAboutClickListener implements MenuItem.OnMenuItemClickListener {
	final HomeActivity activity;

	HomeAboutClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage(R.string.about_text).setPositiveButton("OK", null).show();
		return true;
	}
}
