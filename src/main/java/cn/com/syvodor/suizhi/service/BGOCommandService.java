package cn.com.syvodor.suizhi.service;

import android.content.Context;

/**
 * Runs SZ background commands after sign-in.
 */
public class BGOCommandService {

	public static void startBGOService(Context context, int command) {
		throw new UnsupportedOperationException("[B]");
	}
}
