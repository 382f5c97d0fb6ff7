/*
 * Process-wide static holders. OnlineHelper.init fills them from preferences, and they stay null
 * until something sets them.
 */
package cn.com.syvodor.suizhi.common;

/**
 * The SZ sign-in of this process: account id, name and token.
 */
public class SZConstant {

	private static String accountId;
	private static String name;
	private static String token;

	public static String getAccountId() {
		return accountId;
	}

	public static void setAccountId(String accountId) {
		SZConstant.accountId = accountId;
	}

	public static String getName() {
		return name;
	}

	public static void setName(String name) {
		SZConstant.name = name;
	}

	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		SZConstant.token = token;
	}
}
