package com.sz.mobilesdk.util;

import java.security.MessageDigest;

public class MD5Util {

	/**
	 * Signs data with a key: the lowercase hex MD5 of data followed by key.
	 */
	public static String sign(String data, String key) {
		try {
			// Concatenates before hashing, so a null data or key becomes the text "null".
			byte[] digest = MessageDigest.getInstance("MD5").digest((data + key).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// & 0xff makes each byte 0..255, and %02x pads it, so the result is always 32
				// characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
