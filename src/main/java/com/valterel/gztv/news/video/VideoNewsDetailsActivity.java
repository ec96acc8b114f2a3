/*
 * Video news detail screen: takes the VideoNewsModel under the model extra, shows its title, shows
 * its image when the address is non-empty, and loads its page through
 * NewsContentActivity.showPage.
 */
package com.valterel.gztv.news.video;

import net.tsz.afinal.FinalBitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.news.NewsContentActivity;

/**
 * VideoNewsDetailsActivity.<br/>
 * 视频新闻：标题、图片与链接页面.<br/>
 * extra：model（VideoNewsModel）
 */
public class VideoNewsDetailsActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.video_news_details_activity);
		setTitle("视频新闻");
		VideoNewsModel model = (VideoNewsModel) getIntent().getSerializableExtra("model");
		((TextView) findViewById(R.id.video_news_details_title)).setText(model.getTitle());
		if (!TextUtils.isEmpty(model.getImgSrc())) {
			FinalBitmap.create(this).display(findViewById(R.id.video_news_details_img), model.getImgSrc());
		}
		// The video id serves as the news id, so a video without a link opens the news body page
		// for that id.
		NewsContentActivity.showPage((WebView) findViewById(R.id.news_detail_webview), model.getLink(),
				model.getId());
	}
}
