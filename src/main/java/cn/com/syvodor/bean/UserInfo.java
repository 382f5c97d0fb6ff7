package cn.com.syvodor.bean;

import android.text.TextUtils;

/**
 * The signed-in user: the account id of the app and the key of the SZ shelf.
 */
public class UserInfo {

	private final String userId;
	private final String key;

	public UserInfo(String userId, String key) {
		this.userId = userId;
		this.key = key;
	}

	/** No account is signed in. */
	public boolean isLoggedOut() {
		// A null or empty userId both count as signed out; a null or empty key likewise counts as
		// no key.
		return TextUtils.isEmpty(userId);
	}

	/** No SZ key, so the SZ shelf cannot be asked. */
	public boolean isKeyNull() {
		return TextUtils.isEmpty(key);
	}
}
