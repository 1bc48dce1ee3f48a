/*
 * Keeps the logged-in account, a home message and the last feed update time in one private
 * preferences file. Every read and write opens that file anew through prefs. Writes use commit, so
 * they finish before the method returns. The account getters all return the same three-item array.
 */
package com.landezo.theboothfree.Data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored account {email, encoded password, user name}, home message and last feed update.
 */
public final class AccountStore {

	private static SharedPreferences prefs(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app.
		return context.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
	}

	/**
	 * The three values are written in one editor and one commit, so they are stored together.
	 */
	public static void saveLogin(String email, String password, String userName, Context context) {
		prefs(context).edit().putString("emailaddress", email).putString("password", password)
				.putString("username", userName).commit();
	}

	/**
	 * The order is fixed: 0 is the email, 1 the password, 2 the user name. Callers across the app
	 * read index 2. Any value never saved comes back as null.
	 */
	public static String[] getAccount(Context context) {
		SharedPreferences prefs = prefs(context);
		return new String[] { prefs.getString("emailaddress", null), prefs.getString("password", null),
				prefs.getString("username", null) };
	}

	/**
	 * Each of these four methods returns exactly the result of getAccount.
	 */
	public static String[] getCredentials(Context context) {
		return getAccount(context);
	}

	public static String[] getUserInfo(Context context) {
		return getAccount(context);
	}

	public static String[] getUserData(Context context) {
		return getAccount(context);
	}

	public static String[] getAccountInfo(Context context) {
		return getAccount(context);
	}

	public static String getMessage(Context context) {
		return prefs(context).getString("message", null);
	}

	public static void saveMessage(String message, Context context) {
		prefs(context).edit().putString("message", message).commit();
	}

	public static long getLastFeedUpdate(Context context) {
		// Returns 0 when no update time has been saved.
		return prefs(context).getLong("lastFeedUpdate", 0);
	}

	public static void saveLastFeedUpdate(long time, Context context) {
		prefs(context).edit().putLong("lastFeedUpdate", time).commit();
	}
}
