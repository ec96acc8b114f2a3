/*
 * Writes info-level log lines under one fixed tag.
 */
package com.valterel.gztv.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtill {

	private static final String TAG = "gztv";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
