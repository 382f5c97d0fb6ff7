package com.qlk.util.tool;

/**
 * Stores an int flag as a one-byte boolean and reads it back.
 */
public class ByteConvert {

	/** One byte: 1 for a non-zero value, 0 otherwise. */
	public static byte[] getBooleanFromInt(int value) {
		return new byte[]{(byte) (value != 0 ? 1 : 0)};
	}

	/**
	 * Reads only the first byte, so any non-zero byte gives 1; an empty array throws.
	 */
	public static int getIntFromBBoolean(byte[] bytes) {
		return bytes[0] != 0 ? 1 : 0;
	}
}
