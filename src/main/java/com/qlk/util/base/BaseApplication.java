package com.qlk.util.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base: keeps the list of live activities and runs {@link #initConfig()} at start.
 */
public class BaseApplication extends Application {

	/** Activities created and not yet destroyed, oldest first. */
	public static final List<Activity> activities = new ArrayList<>();

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				// Every activity is added on creation and removed on destruction, so the list
				// holds just the live ones.
				activities.add(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				activities.remove(activity);
			}
		});
		// Runs after the callbacks are registered, so activities started from the configuration
		// are tracked too.
		initConfig();
	}

	/**
	 * Hook for subclasses to set up their configuration; called from onCreate.
	 */
	public void initConfig() {
	}

	/**
	 * Finishes every activity still open, so the app closes with its home screen.
	 */
	public void release() {
		// A copy is iterated so removals in onActivityDestroyed cannot disturb the loop.
		for (Activity activity : new ArrayList<>(activities)) {
			// Activities already finishing are skipped.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
