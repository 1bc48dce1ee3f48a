package com.landezo.theboothfree.Objects;

/**
 * Settings of the app: the web service's address comes from the system property booth.server.
 */
public final class AppConfig {

	public static final String baseUrl = System.getProperty("booth.server", "http://localhost:8080");
	public static final String serverUrl = baseUrl;
	public static final String twitterNamePrefix = "tw_";
	public static final int minFreeSpaceMb = 20;
	public static final int uploadLimit = 10;
}
