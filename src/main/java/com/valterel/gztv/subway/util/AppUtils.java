/*
 * Static helpers for a blank-string test and for reading the device IMEI with a fallback to an
 * empty string.
 */
package com.valterel.gztv.subway.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 通用工具
 */
public class AppUtils {

	/**
	 * null、空串或只有空白时为true
	 */
	public static boolean isBlank(String str) {
		// Because of trim, a value of "  " counts as blank just like null and "".
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 设备IMEI；取不到（无权限或无电话功能）时返回""
	 */
	public static String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}
}
