package cn.com.syvodor.media;

/**
 * Music files inside protected files.
 */
public class PycMusic {

	/** Whether the name ends with a audio suffix (any case). */
	public static boolean isSupported(String name) {
		return name.toLowerCase().matches(".*\\.(mp3|wav)");
	}
}
