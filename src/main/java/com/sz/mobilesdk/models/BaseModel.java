package com.sz.mobilesdk.models;

/**
 * Common part of the SZ server's answers: a code and a message.
 */
public class BaseModel {

	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/** Code "1" means the request succeeded. */
	public boolean isSuccess() {
		// A string comparison: a null code or "01" does not count as success.
		return "1".equals(code);
	}
}
