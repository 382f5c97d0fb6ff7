package com.sz.mobilesdk.common;

/**
 * Values the SDK sends with its requests; set by {@link SdkInitializer#init}.
 */
public class SdkConstants {

	/** Identifier of this device. */
	public static String IMEI;
}
