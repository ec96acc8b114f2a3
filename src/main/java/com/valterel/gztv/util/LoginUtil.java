/*
 * Login gate: reports whether a user id is set in Constant and, when none is set, asks through a
 * confirm dialog whether to open the login screen.
 */
package com.valterel.gztv.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.valterel.gztv.personal.activity.LoginActivity;

/**
 * 登录判断
 */
public class LoginUtil {

	/**
	 * 已登录返回true；未登录时提示登录（确定进入登录页面）并返回false
	 */
	public static boolean isLogin(final Context context) {
		if (Constant.userId != 0) {
			return true;
		}
		DialogInterface.OnClickListener[] lis = new DialogInterface.OnClickListener[] {
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(context, LoginActivity.class));
					}
				} };
		DialogHelper.showAlert(context, "您还没有登录，是否现在登录？", lis);
		// Returns false at once, before the user answers, so callers must stop their action rather
		// than wait for the dialog.
		return false;
	}
}
