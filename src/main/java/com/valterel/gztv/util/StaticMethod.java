/*
 * Small shared helpers that show a long or short Toast with a message and return the app's default
 * SharedPreferences.
 */
package com.valterel.gztv.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * 常用静态方法
 */
public class StaticMethod {

	/**
	 * Toasts must be shown from a thread with a Looper, normally the UI thread.
	 */
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void showToastShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 应用的默认SharedPreferences
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
