package cn.com.syvodor.pbbonline.util;

import android.app.Activity;

import cn.com.syvodor.suizhi.common.SZConstant;

import core.app.main.util.PreferenceUtil;

/**
 * Online (SZ) side of the app.
 */
public class OnlineHelper {

	/**
	 * Restores the SZ sign-in saved at login (szUserID, szUserName, szToken) into SZConstant.
	 */
	public static void init(Activity activity) {
		// This only copies saved values; before any login, each field gets PreferenceUtil's result
		// for a missing key.
		SZConstant.setAccountId(PreferenceUtil.getString("szUserID"));
		SZConstant.setName(PreferenceUtil.getString("szUserName"));
		SZConstant.setToken(PreferenceUtil.getString("szToken"));
	}
}
