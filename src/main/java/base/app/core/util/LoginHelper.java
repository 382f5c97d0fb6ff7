package base.app.core.util;

import android.support.v4.app.FragmentActivity;

/**
 * Signs the user in to the Baidu netdisk.
 */
public class LoginHelper {

	public static void showLoginDialog(FragmentActivity activity, boolean cancelable) {
		throw new UnsupportedOperationException("[H]");
	}
}
