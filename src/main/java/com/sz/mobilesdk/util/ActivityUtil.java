package com.sz.mobilesdk.util;

import android.app.Activity;

public class ActivityUtil {

	/**
	 * Back on the home shell: the app goes to the background instead of closing.
	 */
	public static void handleBack(Activity activity) {
		// true lets this work from any activity, not only from the root of the task.
		activity.moveTaskToBack(true);
	}

	/**
	 * Back on a screen: a tab inside the home shell hands it to the shell, any other screen closes.
	 */
	public static void goBack(Activity activity) {
		// getParent is non-null only for an activity embedded in a parent, such as a tab.
		Activity parent = activity.getParent();
		if (parent != null) {
			handleBack(parent);
		} else {
			activity.finish();
		}
	}
}
