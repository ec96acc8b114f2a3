/*
 * Shows a progress bar while a WebView page loads. Links ending in .apk are intercepted and
 * downloaded on a background thread into a folder on external storage. The outcome goes to the
 * handler as an empty message whose what is DOWNLOAD_SUCCESS, DOWNLOAD_FAILED or DOWNLOAD_EXISTS.
 */
package com.valterel.gztv.util.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valterel.gztv.util.FileUtil;

import java.io.File;

/**
 * 网页加载时显示进度条；页面中的安装包（.apk）链接下载到SD卡，
 * 结果发给handler：2下载成功，3下载失败，4文件已存在
 */
public class MyWebViewClient extends WebViewClient {

	public static final int DOWNLOAD_SUCCESS = 2;
	public static final int DOWNLOAD_FAILED = 3;
	public static final int DOWNLOAD_EXISTS = 4;

	private ProgressBar progressBar;
	private Handler handler;

	public MyWebViewClient(Context context, ProgressBar progressBar, Handler handler) {
		this.progressBar = progressBar;
		this.handler = handler;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, final String url) {
		// Returning true stops the WebView from loading the package URL itself. The match ignores
		// case, so ".APK" is caught too.
		if (url.toLowerCase().endsWith(".apk")) {
			new Thread() {
				public void run() {
					handler.sendEmptyMessage(download(url));
				}
			}.start();
			return true;
		}
		return false;
	}

	private int download(String url) {
		if (!FileUtil.hasSDCard()) {
			return DOWNLOAD_FAILED;
		}
		// The file name is whatever follows the last slash, e.g. ".../a/b.apk" saves as
		// gztv/download/b.apk. Two URLs with the same last segment therefore share one file.
		File file = new File(new File(Environment.getExternalStorageDirectory(), "gztv/download"),
				url.substring(url.lastIndexOf('/') + 1));
		// An existing file is not downloaded again and is reported as DOWNLOAD_EXISTS.
		if (file.exists()) {
			return DOWNLOAD_EXISTS;
		}
		try {
			file.getParentFile().mkdirs();
			FileUtil.download(url, file);
			return DOWNLOAD_SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			// The partial file is deleted so a failed download is not later reported as already
			// existing.
			file.delete();
			return DOWNLOAD_FAILED;
		}
	}
}
