package cn.com.syvodor.xcoder;

import java.io.File;

public class XCoder {

	/** Whether an su binary is present in the usual places. */
	public static boolean isDeviceRooted() {
		// Only checks that a file named su exists, and stops at the first hit.
		for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sbin/"}) {
			if (new File(dir + "su").exists()) {
				return true;
			}
		}
		return false;
	}
}
