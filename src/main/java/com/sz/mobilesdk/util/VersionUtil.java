package com.sz.mobilesdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

	/** The versionName of the app's package; "" when it cannot be read. */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Reached only when the app's own package cannot be found. versionName can still be
			// null otherwise.
			return "";
		}
	}
}
