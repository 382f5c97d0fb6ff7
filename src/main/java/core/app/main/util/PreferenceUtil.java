package core.app.main.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.com.syvodor.base.PbbBaseApplication;

/**
 * The app's stored settings (the default shared preferences of the application).
 * A missing string reads as "", a missing flag as false.
 */
public class PreferenceUtil {

	private static SharedPreferences prefs() {
		// Fetched on each call; Android caches the instance per file, so this is cheap.
		return PreferenceManager.getDefaultSharedPreferences(PbbBaseApplication.getContext());
	}

	public static String getString(String key) {
		return prefs().getString(key, "");
	}

	public static void putString(String key, String value) {
		// apply() writes to disk in the background, but a read right after it already sees the new
		// value.
		prefs().edit().putString(key, value).apply();
	}

	public static boolean getBoolean(String key) {
		return prefs().getBoolean(key, false);
	}

	public static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	/** Removes every stored setting. */
	public static void clear() {
		// Also removes the stored "userToken" and "pbbUserID", which requests read.
		prefs().edit().clear().apply();
	}
}
