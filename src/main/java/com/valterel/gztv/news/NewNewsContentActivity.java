/*
 * Shows a news body as a linked page under the fixed title 资讯, using the same loading rule as the
 * other news detail screens.
 */
package com.valterel.gztv.news;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;

/**
 * NewNewsContentActivity.<br/>
 * 新闻正文（链接页面）.<br/>
 * extras：linkUrl、contentType、newsId
 */
public class NewNewsContentActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.activity_news_content);
		setTitle("资讯");
		Intent intent = getIntent();
		// Delegates to NewsContentActivity.showPage, so linkUrl wins when it is non-empty and
		// newsId is used only to build the fallback page address.
		NewsContentActivity.showPage((WebView) findViewById(R.id.news_detail_webview),
				intent.getStringExtra("linkUrl"), intent.getStringExtra("newsId"));
	}
}
