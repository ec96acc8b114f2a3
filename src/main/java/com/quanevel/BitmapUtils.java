/*
 * Caches images as PNG files in a wheretoeat folder on external storage. Each file is named by the
 * DUtils.md5Utils hash of its URL, so saveBitmap and getBitmap use the same path for the same URL.
 */
package com.quanevel;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class BitmapUtils {
	/**
	 * 保存Bitmap文件到本地
	 * @param url
	 */
	public static void saveBitmap(String url){
		String md5 = DUtils.md5Utils(url);
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wheretoeat/"+md5+".png";
		Bitmap bitmap = DUtils.GetLocalOrNetBitmap(url);
		DUtils.saveBitmapForPng(path, bitmap);
	}
	/**
	 * 判断本地文件是否存在
	 * @param filePath
	 * @return
	 */
	public static boolean isFileExist(String filePath){
         // True when any file or directory exists at the path.
         File f = new File(filePath);
         return f.exists();
	}
	
	/**
	 * 从本地缓存获取Bitmap
	 * @param url 网络URL
	 */
	public static Bitmap getBitmap(String url){
		// Returns null when external storage is not mounted, the URL is empty or no cached file
		// exists.
		Bitmap bitmap = null;
		//如果SDcard不可用
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				|| TextUtils.isEmpty(url)) {
			return bitmap;
		}
		String md5 = DUtils.md5Utils(url);
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wheretoeat/"+md5+".png";
		//如果文件存在
		if(BitmapUtils.isFileExist(path)){
			// The cached file is read through the same loader used for downloads, given a file:
			// prefix on the path.
			bitmap = DUtils.GetLocalOrNetBitmap("file:/"+path);
		}
		return bitmap;
	}
}
