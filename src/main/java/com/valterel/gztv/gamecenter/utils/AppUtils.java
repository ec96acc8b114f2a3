/*
 * Static helpers for the game center: a blank-string test, a short toast, launching an installed
 * app by package name, and handing an APK to the system installer.
 */
package com.valterel.gztv.gamecenter.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 游戏中心常用方法
 */
public class AppUtils {

	public static boolean isBlank(String str) {
		// Whitespace-only strings count as blank, e.g. "  " gives true.
		return str == null || str.trim().length() == 0;
	}

	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 按包名打开已安装的应用
	 */
	public static void startAppByPackageName(Context context, String packName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
		// A package with no launcher activity, or one that is not installed, gives null and is
		// skipped without any message.
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * 打开安装包进行安装
	 */
	public static void showAPK(Context context, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK lets this be called with a non-Activity context, such as from a background
		// thread holding the Application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
