// Stands in for the QQ Connect SDK's Tencent (com.tencent.tauth, not served): no QQ service behind it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * QQ sign-in of one app id. There is no QQ service here: login signs nobody in and answers the
 * listener with onError; a session exists only once openid and token are set.
 */
public class Tencent {
	/** Request code of the QQ sign-in screen. */
	private static final int REQUEST_LOGIN = 11101;
	private final String appId;
	private String openId;
	private String accessToken;

	private Tencent(String appId) {
		this.appId = appId;
	}

	/** The user's consent to the SDK's privacy terms; without a QQ service nothing here depends on it. */
	public static void setIsPermissionGranted(boolean granted) {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public String getAppId() {
		return appId;
	}

	public boolean isSessionValid() {
		return openId != null && accessToken != null;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
	}

	/** Starts a QQ sign-in; with no QQ service here it answers onError at once and returns -1. */
	public int login(Activity activity, String scope, IUiListener listener) {
		listener.onError(new UiError());
		return -1;
	}

	public void logout(Context context) {
		openId = null;
		accessToken = null;
	}

	/** Hands the QQ sign-in screen's result to the listener: none here, so a cancel. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (requestCode != REQUEST_LOGIN || listener == null) {
			return false;
		}
		listener.onCancel();
		return true;
	}
}
