package cn.com.syvodor.media;

import app.common.FileUtils;

/**
 * Image files inside protected files.
 */
public class PycImage {

	/** Whether the name ends with an image suffix (any case). */
	public static boolean isSupported(String name) {
		// A name of unknown type gives null, which never equals the literal.
		return "4".equals(FileUtils.getFileType(name));
	}
}
