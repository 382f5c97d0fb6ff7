package cn.com.syvodor.suizhi.util;

import android.os.Environment;

import cn.com.syvodor.suizhi.common.SZConstant;

import java.io.File;

/**
 * Where SZ files live: root + offset + account id + "/file" or "/download".
 */
public class SZPathUtil {

	public static String getSDCardRootPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String getDefaultOffset() {
		return "/suizhi/";
	}

	/** Creates the file and download folders of the signed-in SZ account. */
	public static void createFilePath() {
		// E.g. root "/sdcard" and account "42" give "/sdcard/suizhi/42", then "/file" and
		// "/download" below it.
		String base = getSDCardRootPath() + getDefaultOffset() + SZConstant.getAccountId();
		// mkdirs also makes missing parents; an existing folder is left as it is.
		new File(base + "/file").mkdirs();
		new File(base + "/download").mkdirs();
	}
}
