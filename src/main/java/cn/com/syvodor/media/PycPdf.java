package cn.com.syvodor.media;

/**
 * PDF files inside protected files.
 */
public class PycPdf {

	/** Whether the name ends with a pdf suffix (any case). */
	public static boolean isSupported(String name) {
		return name.toLowerCase().matches(".*\\.(pdf)");
	}
}
