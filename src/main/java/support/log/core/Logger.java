package support.log.core;

import android.util.Log;

import app.log.LogConfig;

/**
 * The app's log. Debug lines are written only when LogConfig has debug on; errors always.
 */
public class Logger {

	public static void d(String msg) {
		if (LogConfig.isDebug()) {
			// String.valueOf logs a null message as "null".
			Log.d(LogConfig.getTag(), String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		Log.e(LogConfig.getTag(), String.valueOf(msg));
	}
}
