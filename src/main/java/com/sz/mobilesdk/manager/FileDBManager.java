package com.sz.mobilesdk.manager;

/**
 * The SDK's database of downloaded SZ files.
 */
public class FileDBManager {

	public static void clearAll() {
		throw new UnsupportedOperationException("[C]");
	}
}
