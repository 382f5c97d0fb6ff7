package com.qlk.util.tool;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Util {

	/**
	 * Holds the configuration the application hands to this library at start.
	 */
	public static class Config {

		/**
		 * Process-wide; each set replaces the previous value.
		 */
		private static Object config;

		public static void set(Object value) {
			config = value;
		}
	}

	/**
	 * Symmetric cipher for values the app keeps in its databases (AES with a fixed key).
	 */
	public static class ByteCipher {

		private static final SecretKeySpec KEY = new SecretKeySpec("com.qlk.util.key".getBytes(), "AES");

		public static byte[] encrypt(byte[] data) {
			return run(Cipher.ENCRYPT_MODE, data);
		}

		public static byte[] decrypt(byte[] data) {
			return run(Cipher.DECRYPT_MODE, data);
		}

		private static byte[] run(int mode, byte[] data) {
			try {
				// A new Cipher per call, because a Cipher keeps state and cannot be shared between
				// threads.
				Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
				cipher.init(mode, KEY);
				// PKCS5 padding always adds bytes up to a multiple of 16: 5 bytes encrypt to 16,
				// and 16 bytes encrypt to 32.
				return cipher.doFinal(data);
			} catch (Exception e) {
				// Decrypting input that encrypt did not produce fails here as
				// IllegalStateException.
				throw new IllegalStateException(e);
			}
		}
	}

	public static class FileUtil {

		/** The part of the path after its last '/'. */
		public static String getFileName(String path) {
			// A path without '/' is returned whole, because lastIndexOf gives -1 and -1 + 1 is 0.
			// A path ending in '/' gives "".
			return path.substring(path.lastIndexOf('/') + 1);
		}
	}
}
