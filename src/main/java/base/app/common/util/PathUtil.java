package base.app.common.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps the files the user makes.
 */
public class PathUtil {

	/** The shared storage root of the device. */
	public static File getStorageRoot() {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * Absolute even when the File was made from a relative path.
	 */
	public static String toPath(File file) {
		return file.getAbsolutePath();
	}
}
