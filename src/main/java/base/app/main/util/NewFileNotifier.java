package base.app.main.util;

/**
 * Tells the user that a new protected file was made.
 */
public class NewFileNotifier {

	public static void notifyNewFile() {
		throw new UnsupportedOperationException("[F]");
	}
}
