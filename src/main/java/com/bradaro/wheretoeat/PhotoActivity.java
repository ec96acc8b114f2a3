/*
 * Pages through a restaurant's photos. The Intent supplies a count and an array of image URLs;
 * PhotoAdapter builds one ImageView per page and lets BitmapUtils load it; every page change
 * rewrites the counter text.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valterel.gztv.R;

/**
 * 餐厅图片：左右滑动浏览num张图片（pictures为图片地址），标题显示“第几张/共几张”
 */
public class PhotoActivity extends Activity implements View.OnClickListener {
	private ViewPager viewPager;
	private TextView tvnum;
	private int num;
	private String[] pictures;
	private BitmapUtils bitmapUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photolayout);
		// A missing count defaults to 0, which gives an empty pager.
		num = getIntent().getIntExtra("num", 0);
		pictures = getIntent().getStringArrayExtra("pictures");
		bitmapUtils = new BitmapUtils(this);
		tvnum = (TextView) findViewById(R.id.tvnum);
		findViewById(R.id.ivback).setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new PhotoAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setNumText(position);
			}
		});
		// The page listener fires only on changes, so the counter for the first page is set here
		// by hand.
		setNumText(0);
	}

	private void setNumText(int position) {
		// Positions are zero-based, so position 2 of 5 shows "3/5"; a count of 0 shows "0/0".
		tvnum.setText(num == 0 ? "0/0" : (position + 1) + "/" + num);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ivback) {
			finish();
		}
	}

	/**
	 * The page count comes from num, not from pictures.length, so pictures must hold at least num
	 * URLs or instantiateItem fails on the missing index.
	 */
	private class PhotoAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return num;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so an identity check
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(PhotoActivity.this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			bitmapUtils.display(image, pictures[position]);
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
