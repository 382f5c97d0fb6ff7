package cn.com.syvodor.media;

/**
 * Video files inside protected files.
 */
public class PycVideo {

	/** Whether the name ends with a video suffix (any case). */
	public static boolean isSupported(String name) {
		return name.toLowerCase().matches(".*\\.(mp4|avi|3gp|wmv|flv|mkv|rmvb)");
	}
}
