/*
 * Hands a title and a text, with the link added where needed, to the system share chooser. The
 * lazily created single instance holds no state.
 */
package com.valterel.gztv.util.share.um;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 分享：把标题、文字和链接交给系统的分享选择框
 */
public class UMShareUtil {

	private static UMShareUtil instance;

	public static synchronized UMShareUtil getInstance() {
		if (instance == null) {
			instance = new UMShareUtil();
		}
		return instance;
	}

	/**
	 * @param imageUrl 图片地址（分享的是文字，图片不随带）
	 */
	public void share(String title, Activity activity, String url, String text, String imageUrl) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The link is appended only when it is non-empty and not already in the text, e.g. text
		// "看看" with url u gives "看看 u". text is dereferenced whenever url is non-empty.
		intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) || text.contains(url) ? text : text + " " + url);
		activity.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
