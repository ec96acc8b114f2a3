/*
 * Static helpers with no shared state: dip-to-pixel conversion, toast display, loading an image
 * from a URL, MD5 hex digests, PNG saving and an 11-digit mobile-number check.
 */
package com.quanevel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * 常用工具：尺寸换算、提示、图片读取与保存、手机号校验
 */
public class DUtils {

	/** dip 转 px */
	public static int dip2px(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 3 dip at density 1.5 gives 4.5 + 0.5 = 5
		// px rather than 4.
		return (int) (dip * scale + 0.5f);
	}

	/** 显示提示 */
	public static void toast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	/** 从网络或本地（file:/）地址读取图片，阻塞调用，须在后台线程执行；失败返回 null */
	public static Bitmap GetLocalOrNetBitmap(String url) {
		try {
			// The whole stream is read into memory before decoding. An undecodable payload makes
			// decodeByteArray return null, and any exception also yields null.
			InputStream in = new URL(url).openStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
				byte[] data = out.toByteArray();
				return BitmapFactory.decodeByteArray(data, 0, data.length);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** 地址的 MD5（32位小写十六进制），用作缓存文件名 */
	public static String md5Utils(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from sign-extending, so byte -1 prints as
				// "ff"; the 16 digest bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// A null text also ends here, through the NullPointerException, so the result is null.
			return null;
		}
	}

	/** 把图片存为 PNG 文件 */
	public static void saveBitmapForPng(String path, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// Write failures are only printed, and the caller gets no signal.
			e.printStackTrace();
		}
	}

	/** 是否为手机号码：1开头的11位数字 */
	public static boolean checkMobilePhone(String phone) {
		// Pattern.matches already requires the whole string to match, so a 10-digit string, a
		// 12-digit string and one with a leading plus sign all fail.
		return phone != null && Pattern.matches("^1\\d{10}$", phone);
	}
}
