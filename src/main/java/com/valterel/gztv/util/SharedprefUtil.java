/*
 * Reads an int from the app's default SharedPreferences, giving defValue when the key is absent.
 */
package com.valterel.gztv.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 默认SharedPreferences的读取
 */
public class SharedprefUtil {

	public static int getInt(Context context, String key, int defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
	}
}
