/*
 * Static helpers for a short toast and a two-button confirm dialog with a fixed title.
 */
package com.valterel.gztv.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 提示框与Toast
 */
public class DialogHelper {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 确认框：listeners[0]为"取消"，listeners[1]为"确定"
	 */
	public static void showAlert(Context context, String msg, DialogInterface.OnClickListener[] listeners) {
		// listeners must have at least two entries or indexing throws; a null entry just dismisses
		// the dialog when that button is pressed.
		new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
				.setNegativeButton("取消", listeners[0])
				.setPositiveButton("确定", listeners[1]).show();
	}
}
