package cn.com.syvodor.media;

/**
 * Image files inside protected files.
 */
public class PycImage {

	/** Whether the name ends with a image suffix (any case). */
	public static boolean isSupported(String name) {
		return name.toLowerCase().matches(".*\\.(jpg|jpeg|png)");
	}
}
