package com.sz.mobilesdk.common;

import android.content.Context;
import android.provider.Settings;

public class SdkInitializer {

	/**
	 * Reads the device identifier into {@link SdkConstants#IMEI}.
	 */
	public static void init(Context context) {
		// SdkConstants.IMEI stays null until this runs; its value comes from the ANDROID_ID
		// setting.
		SdkConstants.IMEI = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
