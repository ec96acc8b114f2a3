/*
 * Subject detail screen with two entry paths: a SubjectModel extra supplies both the title and the
 * link, and otherwise the title comes from the subjectTitle string extra.
 */
package com.valterel.gztv.news;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.news.model.SubjectModel;

/**
 * NewsSubjectDetailActivity.<br/>
 * 专题：标题与专题链接页面.<br/>
 * extras：SubjectModel（首页广告）或 subjectId、subjectTitle（推送）
 */
public class NewsSubjectDetailActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.news_subject_detail);
		setTitle("专题");
		Intent intent = getIntent();
		SubjectModel model = (SubjectModel) intent.getSerializableExtra("SubjectModel");
		TextView titleTextView = (TextView) findViewById(R.id.news_detail_title);
		// The model's link is passed with no news id, so an empty link leaves the WebView blank
		// instead of building a news page address.
		if (model != null) {
			titleTextView.setText(model.getTitleString());
			NewsContentActivity.showPage((WebView) findViewById(R.id.news_detail_webview), model.getLink(), null);
		} else {
			titleTextView.setText(intent.getStringExtra("subjectTitle"));
		}
	}
}
