/*
 * Reports whether a package is installed by asking PackageManager for it; the constructor keeps
 * nothing.
 */
package com.valterel.gztv.gamecenter.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 查询游戏的安装状态
 */
public class ApkSearchUtils {

	public ApkSearchUtils(Context context) {
	}

	/**
	 * 0：已安装；1：未安装
	 */
	public int getApkStus(PackageManager pm, String packName) {
		try {
			// Flags 0 asks for no extra detail; only whether the lookup throws matters.
			pm.getPackageInfo(packName, 0);
			return 0;
		} catch (PackageManager.NameNotFoundException e) {
			return 1;
		}
	}
}
