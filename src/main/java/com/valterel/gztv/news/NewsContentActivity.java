/*
 * Shows a news article: the channel name becomes the screen title, the news title goes into a text
 * view, and the body is loaded into a WebView. The static showPage holds the loading rule and is
 * shared by the news, image, subject and video detail screens.
 */
package com.valterel.gztv.news;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.util.Constant;

/**
 * NewsContentActivity.<br/>
 * 新闻正文：栏目名作标题，显示新闻标题与链接页面（没有链接时显示新闻编号的正文页）.<br/>
 * extras：linkUrl、channelName（首页推荐）或 newsId、newsTitle、channelName（推送）
 */
public class NewsContentActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.news_content);
		Intent intent = getIntent();
		setTitle(intent.getStringExtra("channelName"));
		((TextView) findViewById(R.id.news_detail_title)).setText(intent.getStringExtra("newsTitle"));
		showPage((WebView) findViewById(R.id.news_detail_webview), intent.getStringExtra("linkUrl"),
				intent.getStringExtra("newsId"));
	}

	/**
	 * 在WebView中打开链接；没有链接时打开新闻编号的正文页
	 */
	public static void showPage(WebView webView, String link, String newsId) {
		// JavaScript is turned on so linked pages can run their scripts, and a plain WebViewClient
		// keeps link clicks inside this WebView instead of handing them to a browser.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		// An empty link counts as no link: link "" with newsId "123" loads IP +
		// news/Clientview/123.html?appVersion=..., and when both are missing nothing is loaded.
		if (link != null && link.length() > 0) {
			webView.loadUrl(link);
		} else if (newsId != null) {
			webView.loadUrl(Constant.IP + "news/Clientview/" + newsId + ".html?appVersion=" + Constant.appVersion);
		}
	}
}
