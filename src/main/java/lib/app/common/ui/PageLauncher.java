package lib.app.common.ui;

import android.app.Activity;

/**
 * Prepares the hand-over from the splash to the next page: a fade instead of the default slide.
 */
public class PageLauncher {

	public static void launch(Activity activity) {
		// Must follow startActivity or finish to change that transition.
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
