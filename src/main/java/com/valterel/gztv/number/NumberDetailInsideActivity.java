/*
 * Shows one entry's logo, title, phone number and introduction, all taken from intent extras set
 * by NumberDetailActivity. It opens the phone dialer when the phone row is tapped. The only
 * network work here is FinalBitmap loading the logo URL.
 */
package com.valterel.gztv.number;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;

import net.tsz.afinal.FinalBitmap;

public class NumberDetailInsideActivity extends BaseActivity{
	private ImageView mLogo;
	private TextView mTitle;
	private TextView mTel;
	private TextView mIntroduce;
	private String title;
	private String logo;
	private String tel;
	private String intro;
	private FinalBitmap fb;
	private LinearLayout tel_ll;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.number_detail_inside);
		setTitle("详情");
		
		Intent intent = getIntent();
		logo = intent.getStringExtra("logo");
		title = intent.getStringExtra("title");
		// Read under "tell" to match the key NumberDetailActivity writes; a key mismatch would
		// leave the field null.
		tel = intent.getStringExtra("tell");
		intro   = intent.getStringExtra("intro");

		mLogo = (ImageView)findViewById(R.id.number_detail_inside_logo);
		// Looks up the number_main_tx id, so the number_detail_inside layout must declare a view
		// with that id or mTitle is null.
		mTitle = (TextView)findViewById(R.id.number_main_tx);
		mTel = (TextView)findViewById(R.id.number_detail_inside_telnum);
		mIntroduce = (TextView)findViewById(R.id.number_detail_inside_introduce);
		tel_ll=(LinearLayout)findViewById(R.id.tel_ll);
		
		fb = FinalBitmap.create(this); // 初始化FinalBitmap模块
		fb.configLoadingImage(R.drawable.smalllogo);// 设置默认加载图片
		fb.configLoadfailImage(R.drawable.smalllogo);// 设置加载失败图片

		fb.display(mLogo,logo);
		mTitle.setText(title);
		mTel.setText(tel);
		mIntroduce.setText(intro);
		
		tel_ll.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				//点击后调用拨号界面
				Intent it=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+tel));
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(it);
			}
		});
	}

}
