package app.filepick;

import android.content.Context;

/**
 * Holds the application context for the file-pick helpers (permission checks, reading picked files).
 */
public class FilePicker {

	private static Context context;

	public static void init(Context context) {
		// Only the application context is kept, so no activity is held past its life.
		FilePicker.context = context.getApplicationContext();
	}

	static Context getContext() {
		return context;
	}
}
