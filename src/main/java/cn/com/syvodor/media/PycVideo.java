package cn.com.syvodor.media;

import app.common.FileUtils;

/**
 * Video files inside protected files.
 */
public class PycVideo {

	/** Whether the name ends with a video suffix (any case). */
	public static boolean isSupported(String name) {
		// getFileType gives null for unknown names, and the result is then false.
		return "3".equals(FileUtils.getFileType(name));
	}
}
