package cn.com.syvodor.suizhi.help;

import android.content.Context;

import cn.com.syvodor.base.PbbBaseApplication;

/**
 * Reading and playing progress of SZ files, kept in the preferences file "sz_progress".
 */
public class ProgressHelp {

	public static void clearProgress() {
		// apply writes in the background, but reads see the clear at once.
		PbbBaseApplication.getContext().getSharedPreferences("sz_progress", Context.MODE_PRIVATE).edit().clear().apply();
	}
}
