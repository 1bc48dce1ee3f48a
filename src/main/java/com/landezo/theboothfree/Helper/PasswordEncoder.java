package com.landezo.theboothfree.Helper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encodes a password as the hex SHA-256 of its UTF-8 bytes, so one input always gives one value.
 */
public final class PasswordEncoder {

	public static String encode(String password) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
