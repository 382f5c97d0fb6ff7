/*
 * Passes straight to FileUtils.formatSize, so both give the same text.
 */
package base.app.core.util;

import app.common.FileUtils;

/**
 * Sizes as text.
 */
public class FormatUtils {

	public static String formatSize(long size) {
		return FileUtils.formatSize(size);
	}
}
