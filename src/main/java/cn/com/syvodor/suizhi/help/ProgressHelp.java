package cn.com.syvodor.suizhi.help;

/**
 * Reading and playing progress of SZ files.
 */
public class ProgressHelp {

	public static void clearProgress() {
		throw new UnsupportedOperationException("[C]");
	}
}
