package cn.com.syvodor.global;

/**
 * Notices sent to observing activities.
 */
public enum ObTag {
	/** The password changed: screens other than the password screen close. */
	Psd
}
