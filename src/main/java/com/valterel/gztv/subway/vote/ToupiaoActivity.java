/*
 * Vote screen that shows the voteid intent extra after a fixed prefix under a fixed title; a
 * missing extra shows the text null.
 */
package com.valterel.gztv.subway.vote;

import android.os.Bundle;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;

/**
 * ToupiaoActivity.<br/>
 * 投票：显示所给的投票编号.<br/>
 * extra：voteid
 */
public class ToupiaoActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.wxsz_toupiao_layout);
		setTitle("投票");
		((TextView) findViewById(R.id.news_detail_title)).setText("投票：" + getIntent().getStringExtra("voteid"));
	}
}
