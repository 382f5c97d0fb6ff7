package cn.com.syvodor.media;

import app.common.FileUtils;

/**
 * PDF files inside protected files.
 */
public class PycPdf {

	/** Whether the name ends with a pdf suffix (any case). */
	public static boolean isSupported(String name) {
		// An unknown name gives null from getFileType, hence false here.
		return "1".equals(FileUtils.getFileType(name));
	}
}
