/*
 * Sends game-center error messages to logcat under one fixed tag.
 */
package com.valterel.gztv.gamecenter.utils;

import android.util.Log;

/**
 * 游戏中心日志输出
 */
public class LogUtill {

	private static final String TAG = "gamecenter";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
