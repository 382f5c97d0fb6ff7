package cn.com.syvodor.conn;

import cn.com.syvodor.base.PbbBaseApplication;
import cn.com.syvodor.base.ResultStatus;

/**
 * The vendor server's answer to opening a protected file: whether the request succeeded, whether the file may
 * open now, and if not, what is needed first.
 */
public class SmResult extends ResultStatus {

	/** What keeps a file from opening. */
	public enum OpenFailure {
		NeedVerify, NeedPhone, NeedApply, DeviceChanged, WaitForActive, AutoActive, NeedUpdate
	}

	/** The file maker's account. */
	public static class UserInfo {
		private String nick;

		public String getNick() {
			return nick;
		}
	}

	private boolean succeed;
	private boolean canOpen;
	private OpenFailure openFailure;
	private UserInfo userInfo;
	/** The file's key (Base64) when it may open; why the request failed otherwise. */
	private String key;

	/**
	 * Package-private, so only code in cn.com.syvodor.conn makes results. The status passed to
	 * ResultStatus starts at 0.
	 */
	SmResult() {
		super(0);
	}

	public boolean isSucceed() {
		return succeed;
	}

	public boolean canOpen() {
		return canOpen;
	}

	public OpenFailure getOpenFailure() {
		return openFailure;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public String getKey() {
		return key;
	}

	/** Tells the user why the request failed. */
	public void showFailure() {
		// Uses the application context, so it can be called without an open page.
		showToast(PbbBaseApplication.getContext());
	}
}
