package com.sz.mobilesdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	/** Formats a time given as milliseconds in a string with the pattern. */
	public static String formatTime(String millis, String pattern) {
		// Non-numeric millis throws NumberFormatException; the time zone is the device default.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(millis)));
	}
}
