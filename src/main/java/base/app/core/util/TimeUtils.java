package base.app.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as text.
 */
public class TimeUtils {

	/** A time in seconds since 1970 (as the netdisk gives it), as "yyyy-MM-dd HH:mm". */
	public static String formatTime(long seconds) {
		// Seconds become milliseconds: 1500000000 becomes 1500000000000 ms. The text uses the
		// device's time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
	}
}
