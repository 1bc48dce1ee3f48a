/*
 * Reports whether the device has a usable network. It also shows the two message dialogs the
 * screens use, one for no connection and one for a failed load. The extra names all lead to the
 * same two dialogs. showDialog moves the work onto the UI thread, so background load threads can
 * call these methods.
 */
package com.landezo.theboothfree.Helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state and the dialogs that tell the user about a missing connection or a failed load.
 */
public final class ConnectionHelper {

	/**
	 * getActiveNetworkInfo returns null when no network is active. The null check makes that case
	 * count as offline.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * An alias of isConnected.
	 */
	public static boolean isOnline(Context context) {
		return isConnected(context);
	}

	public static void showNoConnection(Activity activity) {
		showDialog(activity, "No connection", "Connect to the internet and try again.");
	}

	/**
	 * These three methods all show the same no-connection dialog.
	 */
	public static void showOffline(Activity activity) {
		showNoConnection(activity);
	}

	public static void showOfflineDialog(Activity activity) {
		showNoConnection(activity);
	}

	public static void showConnectionError(Activity activity) {
		showNoConnection(activity);
	}

	public static void showLoadError(Activity activity) {
		showDialog(activity, "Error", "Could not load from the server. Try again later.");
	}

	/**
	 * An alias of showLoadError.
	 */
	public static void showErrorDialog(Activity activity) {
		showLoadError(activity);
	}

	private static void showDialog(final Activity activity, final String title, final String message) {
		// runOnUiThread runs the code at once when called on the UI thread. Otherwise it queues
		// the code there, and a dialog can only be built on that thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// A null listener on OK simply closes the dialog.
				new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
			}
		});
	}
}
