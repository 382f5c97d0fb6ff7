package lib.app.core.player.helper;

import android.support.v4.app.FragmentActivity;

/**
 * Opens the player on what was played last.
 */
public class RecentPlayNavigator {

	public static void openPlayer(FragmentActivity activity) {
		throw new UnsupportedOperationException("[G]");
	}
}
