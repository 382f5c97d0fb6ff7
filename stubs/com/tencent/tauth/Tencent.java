// Stands in for the QQ Connect SDK's Tencent (com.tencent.tauth, not served): QQ's sign-in screen answers for it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ sign-in of one app id. login opens QQ's sign-in screen for a result; the screen's answer (extra "key_response",
 * JSON with openid, access_token, expires_in) reaches the listener through onActivityResultData. A session exists
 * once openid and token are set.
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

	/** The user's consent to the SDK's privacy terms; nothing here depends on it. */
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

	/**
	 * expiresIn is dropped here, so a session never runs out; in the SDK it counts seconds, and
	 * isSessionValid turns false once they pass.
	 */
	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
	}

	/** Opens QQ's sign-in screen for this app id and scope; its answer comes back to the activity's onActivityResult. */
	public void login(Activity activity, String scope, IUiListener listener) {
		Intent signIn = new Intent().setClassName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity");
		activity.startActivityForResult(signIn.putExtra("client_id", appId).putExtra("scope", scope), REQUEST_LOGIN);
	}

	public void logout(Context context) {
		openId = null;
		accessToken = null;
	}

	/** Hands the QQ sign-in screen's answer to the listener: onComplete with its JSON, or onCancel when there is none. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (requestCode != REQUEST_LOGIN || listener == null) {
			return false;
		}
		if (resultCode != Activity.RESULT_OK || data == null) {
			listener.onCancel();
			return true;
		}
		try {
			listener.onComplete(new JSONObject(data.getStringExtra("key_response")));
		} catch (JSONException e) {
			listener.onError(new UiError());
		}
		return true;
	}
}
