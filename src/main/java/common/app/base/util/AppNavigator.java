package common.app.base.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the netdisk pages opened on top of the home page, so that all of them can be closed
 * together to go back to it.
 */
public class AppNavigator {

	/**
	 * Weak references let a closed page be collected while it is still listed.
	 */
	private static final List<WeakReference<Activity>> activities = new ArrayList<>();

	/**
	 * Synchronized with backToHomepage, so a page added from another thread is not lost during the
	 * loop.
	 */
	public static synchronized void addActivity(Activity activity) {
		activities.add(new WeakReference<>(activity));
	}

	/** Finishes every page added, which leaves the home page on top. */
	public static synchronized void backToHomepage() {
		for (WeakReference<Activity> ref : activities) {
			Activity activity = ref.get();
			// Skips pages already collected or already finishing.
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		// Cleared afterwards, so each page is finished at most once.
		activities.clear();
	}
}
