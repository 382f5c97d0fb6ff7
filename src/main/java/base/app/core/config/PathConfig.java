package base.app.core.config;

import android.os.Environment;

/**
 * Folders of the app.
 */
public class PathConfig {

	/** Where the files fetched from the netdisk are saved. */
	public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pbb/download";
}
