package app.filepick;

import android.app.Activity;

/**
 * Readies file picking from a page.
 */
public class FilePickHelper {

	/** Makes sure the pick helpers have the application context of the page's app. */
	public static void init(Activity activity) {
		// Must run before any permission check or pick, since those read FilePicker's context.
		FilePicker.init(activity);
	}
}
