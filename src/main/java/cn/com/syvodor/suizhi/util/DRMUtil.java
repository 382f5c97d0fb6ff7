package cn.com.syvodor.suizhi.util;

import android.os.Bundle;

public class DRMUtil {

	/** The parameters that register this device with the SZ server. */
	public static Bundle getEquipmentInfos() {
		throw new UnsupportedOperationException("[B]");
	}
}
