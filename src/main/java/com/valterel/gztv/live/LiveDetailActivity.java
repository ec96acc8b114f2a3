/*
 * Second-level live screen that only shows the programScheduleId extra in its title text. If that
 * extra is missing, string concatenation shows the text "null" after the prefix.
 */
package com.valterel.gztv.live;

import android.os.Bundle;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;

/**
 * LiveDetailActivity.<br/>
 * 直播节目详情：显示所给的节目单编号.<br/>
 * extras：programScheduleId、programType
 */
public class LiveDetailActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.live_detail);
		setTitle("直播");
		((TextView) findViewById(R.id.news_detail_title)).setText("节目：" + getIntent().getStringExtra("programScheduleId"));
	}
}
