package app.log;

/**
 * Settings of the app's log: whether debug lines are written, and under which tag.
 */
public class LogConfig {

	/**
	 * Debug lines are on and tagged "pbb" until init is called.
	 */
	private static volatile boolean debug = true;
	private static volatile String tag = "pbb";

	public static void init(boolean debug, String tag) {
		LogConfig.debug = debug;
		LogConfig.tag = tag;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static String getTag() {
		return tag;
	}
}
