/*
 * Shows the image URLs from the intent's "pic" extra as a swipeable gallery, with a
 * "current/total" title and a button that saves the selected image. findView builds the adapter
 * over the list and sets the title for index 0, then initView attaches listeners and moves to the
 * "position" extra, whose selection callback rewrites the title. The save button copies a file
 * named from the selected URL's hash on a background thread and posts the result code to mHandler,
 * which shows a toast on the main thread. ShowFilmstrip moves the gallery on one image, wrapping
 * to the first, and reposts itself on the same handler every mFilmstripsTime milliseconds.
 */
package com.valterel.gztv.family;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.family.adapter.ImageNewsDetailAdapter;
import com.valterel.gztv.util.FileUtil;
import com.valterel.gztv.util.StaticMethod;
import com.valterel.gztv.util.widget.MatrixGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 类:显示图片新闻大图
 */
public class FamilyImageNewsDetailActivity extends BaseActivity implements View.OnClickListener {
	private MatrixGallery mMatrixGallery;
	private RelativeLayout mTopRelativeLayout;
	private Button mBackButton;
	private TextView mTitleTextView;
	private Button mAllImageButton;
	private TranslateAnimation mTranslateAnimation;
	/**
	 * Starting index from the "position" extra, 0 when absent; it is applied in initView, after
	 * the adapter is set.
	 */
	private int position;
	private String titleString;
	private ImageNewsDetailAdapter mImageNewsDetailAdapter;
	private List<String> mImageNewsDetailModelList;
	private boolean mIsShowingFilmstrip = false;
	private boolean mIsFullScreen = false;
	/**
	 * Message what code used for download results sent by the save thread.
	 */
	private final int DOWNLOAD_IMAGE=1;
	/**
	 * Delay in milliseconds between slideshow steps.
	 */
	private final int mFilmstripsTime=2000;
	private ShowFilmstrip mShowFilmstrip=new ShowFilmstrip();
	/**
	 * Created while the activity is built on the main thread, so messages sent from the download
	 * thread are handled there and toasts can be shown.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case DOWNLOAD_IMAGE:
				// 下载结果码：0失败，1成功，2已存在，3无SD卡
				int result=msg.arg1;
				switch(result){
				case 1:
					StaticMethod.showToast(FamilyImageNewsDetailActivity.this, "下载成功");
					break;
				case 0:
					StaticMethod.showToast(FamilyImageNewsDetailActivity.this, "下载失败");
					break;
				case 2:
					StaticMethod.showToast(FamilyImageNewsDetailActivity.this, "文件已存在");
					break;
				case 3:
					StaticMethod.showToast(FamilyImageNewsDetailActivity.this, "请插入SD卡");
					break;
				}
				break;
			}
		};
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.family_image_news_detail_all_image_activity);
		findView();
		initView();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Asks the gallery to rebuild its item views for the new configuration.
		mImageNewsDetailAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 函数:findView
	 */
	private void findView() {
		mTopRelativeLayout = (RelativeLayout) this.findViewById(R.id.news_image_news_detail_top_layout);
		mBackButton = (Button) this.findViewById(R.id.news_image_news_detail_top_back);
		mTitleTextView = (TextView) this.findViewById(R.id.news_image_news_detail_top_title);
		mAllImageButton = (Button) this.findViewById(R.id.news_image_news_detail_top_all_image);
		mMatrixGallery = (MatrixGallery) this.findViewById(R.id.news_image_news_detail_image_gallery);
		mImageNewsDetailModelList=new ArrayList<String>();
		// Null when the extra is missing; the list then stays empty and the title reads "1/0".
		List<String> list=getIntent().getStringArrayListExtra("pic");
		position = this.getIntent().getIntExtra("position", 0);
		if(list!=null){
			mImageNewsDetailModelList.addAll(list);
		}
		mImageNewsDetailAdapter = new ImageNewsDetailAdapter(this, mImageNewsDetailModelList);
		mMatrixGallery.setAdapter(mImageNewsDetailAdapter);
		// Sets the title before any selection, so 5 images show "1/5" at first.
		initImageNewsDetail();
	}

	/**
	 *  函数:initView
	 */
	private void initView() {
		mBackButton.setOnClickListener(this);
		mAllImageButton.setOnClickListener(this);
		mMatrixGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 is the selected index; it is passed on so the title follows swipes.
				initImageNewsText(arg2);
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		mMatrixGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		// Slides in from one full width to the right over 500 ms; ShowFilmstrip plays it on each
		// step.
		mTranslateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		mTranslateAnimation.setDuration(500);
		// The selection callback this triggers updates the title, so position 2 of 5 images shows
		// "3/5".
		mMatrixGallery.setSelection(position);
	}

	/**
	 * 函数:initImageNewsDetail
	 */
	private void initImageNewsDetail() {
		initImageNewsText(0);
		mImageNewsDetailAdapter.notifyDataSetChanged();
	}

	/**
	 * 函数:initImageNewsText
	 * @param position
	 */
	private void initImageNewsText(int position) {
		// Converts the 0-based index to 1-based: index 0 of 4 gives "1/4".
		titleString=String.valueOf(position+1)+"/"+mImageNewsDetailModelList.size();
		mTitleTextView.setText(titleString);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_image_news_detail_top_back:
			this.finish();
			break;
		case R.id.news_image_news_detail_top_all_image:
			// The guard keeps get() from running on an empty list.
			if(mImageNewsDetailModelList.size()!=0){
				StaticMethod.showToast(this, "正在下载……");
				new Thread(){
					public void run() {
						Message msg=new Message();
						msg.what=DOWNLOAD_IMAGE;
						// The name is the URL string's hashCode plus ".png", so one URL always
						// maps to the same name; the returned code is one of those mHandler
						// handles.
						msg.arg1=FileUtil.copyFile(mImageNewsDetailModelList.get(mMatrixGallery.getSelectedItemPosition()).hashCode()+".png");
						mHandler.sendMessage(msg);
					};
				}.start();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * class:图片幻灯片播放定时器
	 */
	class ShowFilmstrip implements Runnable {
		public void run() {
			int selPosition = mMatrixGallery.getSelectedItemPosition();
			// With 5 images, index 4 wraps to 0 and any lower index moves forward one.
			if (selPosition != mImageNewsDetailModelList.size() - 1) {
				mMatrixGallery.setSelection(selPosition + 1);
				mMatrixGallery.startAnimation(mTranslateAnimation);
				// Reposting keeps the loop running until its callbacks are removed from mHandler.
				mHandler.postDelayed(mShowFilmstrip, mFilmstripsTime);
			} else {
				mMatrixGallery.setSelection(0);
				mMatrixGallery.startAnimation(mTranslateAnimation);
				mHandler.postDelayed(mShowFilmstrip, mFilmstripsTime);
			}
		}
	}
}
