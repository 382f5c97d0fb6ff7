package base.app.core.util;

import java.util.Locale;

/**
 * Sizes as text.
 */
public class FormatUtils {

	/** E.g. 512B, 1.5KB, 20.0MB, 3.2GB. */
	public static String formatSize(long size) {
		if (size < 1024) {
			return size + "B";
		}
		String[] units = {"KB", "MB", "GB", "TB"};
		double value = size;
		int unit = -1;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(Locale.getDefault(), "%.1f%s", value, units[unit]);
	}
}
