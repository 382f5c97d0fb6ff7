package cn.com.syvodor.media;

import app.common.FileUtils;

/**
 * Music files inside protected files.
 */
public class PycMusic {

	/** Whether the name ends with an audio suffix (any case). */
	public static boolean isSupported(String name) {
		// A name of unknown type gives null, so this returns false.
		return "2".equals(FileUtils.getFileType(name));
	}
}
