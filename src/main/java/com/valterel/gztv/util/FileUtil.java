/*
 * File helpers for the image cache and saved images under the external storage root: download
 * writes a URL's body to a file, and copyFile copies a cached image into the save directory. Both
 * go through the private copy, which always closes both streams.
 */
package com.valterel.gztv.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * SD卡上的图片缓存与保存
 */
public class FileUtil {

	/**
	 * 下载url的内容到文件
	 */
	public static void download(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Twenty-second connect and read limits keep a stalled download from blocking the calling
		// thread indefinitely.
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(20000);
		try {
			copy(conn.getInputStream(), new FileOutputStream(file));
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 图片缓存目录（ImageLoader按 url.hashCode()+".png" 命名）
	 */
	public static File getCacheDir() {
		return new File(Environment.getExternalStorageDirectory(), "gztv/cache");
	}

	/**
	 * 保存图片的目录
	 */
	public static File getSaveDir() {
		return new File(Environment.getExternalStorageDirectory(), "gztv/image");
	}

	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 把缓存中的图片fileName复制到保存目录
	 * 
	 * @return 0失败，1成功，2已存在，3无SD卡
	 */
	public static int copyFile(String fileName) {
		if (!hasSDCard()) {
			return 3;
		}
		File src = new File(getCacheDir(), fileName);
		File dest = new File(getSaveDir(), fileName);
		// Checked before the source, so an image that is already saved returns 2 even when its
		// cached copy is gone.
		if (dest.exists()) {
			return 2;
		}
		if (!src.exists()) {
			return 0;
		}
		try {
			// The save directory is created on demand here; the cache directory is created by
			// ImageLoader.
			dest.getParentFile().mkdirs();
			copy(new FileInputStream(src), new FileOutputStream(dest));
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			// A failed copy removes the partial destination, so a later call does not find it and
			// wrongly return 2.
			dest.delete();
			return 0;
		}
	}

	/**
	 * 复制in的内容到out，之后关闭两者
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
