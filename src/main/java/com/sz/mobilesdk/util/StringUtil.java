/*
 * True for null or zero length; a string of spaces is not empty.
 */
package com.sz.mobilesdk.util;

public class StringUtil {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
