/*
 * Shows a short toast on the given context, from either a literal text or a string resource id.
 */
package pbb.app.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user, as toasts.
 */
public class MessageUtil {

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
