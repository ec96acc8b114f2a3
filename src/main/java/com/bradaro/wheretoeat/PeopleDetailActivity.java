/*
 * Displays a user's avatar and nickname, passed in the Intent as "icon" and "name". The avatar
 * loads asynchronously through xUtils BitmapUtils into the circular image view, and the back icon
 * acts like the system back key.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradaro.view.CircularImage;
import com.valterel.gztv.R;

/**
 * 用户资料：头像（icon）和昵称（name），由"我的"页面的头像进入
 */
public class PeopleDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.people_detail);
		String icon = getIntent().getStringExtra("icon");
		// With no icon URL, the head view keeps whatever image the layout gives it.
		if (!TextUtils.isEmpty(icon)) {
			new BitmapUtils(this).display((CircularImage) findViewById(R.id.iv_head), icon);
		}
		((TextView) findViewById(R.id.main_top_name)).setText(getIntent().getStringExtra("name"));
		findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}
