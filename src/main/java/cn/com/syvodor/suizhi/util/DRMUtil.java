package cn.com.syvodor.suizhi.util;

import android.os.Bundle;

import cn.com.syvodor.suizhi.common.SZConstant;

import com.sz.mobilesdk.common.SdkConstants;

public class DRMUtil {

	/** The parameters that register this device with the SZ server: the signed-in SZ account, its token, the device. */
	public static Bundle getEquipmentInfos() {
		// The values are read at call time, so a later sign-in or token change needs a fresh
		// bundle.
		Bundle params = new Bundle();
		params.putString("username", SZConstant.getAccountId());
		params.putString("token", SZConstant.getToken());
		params.putString("IMEI", SdkConstants.IMEI);
		return params;
	}
}
