/*
 * Shows a rich-media push page in a WebView and turns links tapped inside it into screens of the
 * app. initView reads "newsId" and "newsTitle" from the intent, builds the page address from
 * Constant.IP and loads it. The WebViewClient strips a fixed prefix from each tapped URL and reads
 * id, type and title from the first three query parameters. It then starts one of five detail
 * activities chosen by the type. Both the title-bar back button and the hardware back key go
 * through closeActivity.
 */
package com.valterel.gztv.mainPage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.valterel.gztv.R;
import com.valterel.gztv.live.LiveDetailActivity;
import com.valterel.gztv.news.NewsContentActivity;
import com.valterel.gztv.news.NewsImageNewsDetailActivity;
import com.valterel.gztv.news.NewsSubjectDetailActivity;
import com.valterel.gztv.news.model.ImageNewsListItemModel;
import com.valterel.gztv.news.video.VideoNewsDetailsActivity;
import com.valterel.gztv.news.video.VideoNewsModel;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.StaticMethod;

import java.net.URLDecoder;

/**
 * 富媒体推送详细界面。
 * 
 */
public class RichPushDetailActivity extends Activity {

	private final String TAG = "RichPushDetailActivity";

	/**
	 * The second query parameter of a tapped link must parse to one of these values; any other
	 * number opens nothing.
	 */
	private final int TYPE_NORMAL_NEWS = 1;
	private final int TYPE_IMAGE_NEWS = 2;
	private final int TYPE_VIDEO_NEWS = 3;
	private final int TYPE_SUBJECT = 4;
	private final int TYPE_PROGRAM = 5;

	private Button mBackButton;
	private TextView mTitleTextView;
	private WebView mWebView;
	private ProgressBar mProgressBar;

	/**
	 * mId and mTitle come from the launching intent; mContentURlString is the page built from mId.
	 */
	private String mId;
	private String mTitle;
	private String mContentURlString;
	
	private String fromset;

	// 根据URL匹配的参数值。
	private String mIdString;
	private String mTitleString;
	private int mType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_rich_push_detail_activity);
		// findView must run first because initView uses every view it looks up.
		findView();
		initView();

	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void findView() {
		mBackButton = (Button) findViewById(R.id.news_rich_push_detail_top_back);
		mTitleTextView = (TextView) findViewById(R.id.news_rich_push_detail_top_title);
		mWebView = (WebView) findViewById(R.id.news_rich_push_detail_webview);
		mProgressBar = (ProgressBar) findViewById(R.id.news_rich_push_detail_progressbar);
	}

	private void initView() {

		Intent intent = getIntent();
		mId = intent.getStringExtra("newsId");
		mTitle = intent.getStringExtra("newsTitle");
		// For newsId "123" this gives Constant.IP +
		// "news/Clientview/123.html?appVersion=…&type=RichMedia"; a missing extra becomes
		// "null.html" through string concatenation.
		mContentURlString = Constant.IP + "news/Clientview/" + mId + ".html?appVersion=" + Constant.appVersion + "&type=RichMedia";
		Log.e("mContentURlString", mContentURlString + "");
		mTitleTextView.setText(mTitle);
		mWebView.loadUrl(mContentURlString);
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
				// For a link ending "viewRichMedia?aciton=Phone&id=42&type=1&title=abc", the
				// remainder is "id=42&type=1&title=abc". This yields id "42", type 1 and title
				// "abc". Parameters are taken by position and their names are not checked.
				String mURLString = urlString.replace(Constant.IP + "news/viewRichMedia?aciton=Phone&", "");
				try {
					mIdString = mURLString.split("&")[0].split("=")[1];
					// A non-numeric type raises NumberFormatException, a subclass of
					// IllegalArgumentException, so the catch below handles it as well.
					mType = Integer.parseInt(mURLString.split("&")[1].split("=")[1]);
					// decode turns %XX escapes and '+' back into characters before the title is
					// passed on.
					mTitleString = URLDecoder.decode(mURLString.split("&")[2].split("=")[1]);
				} catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
					// A link without the id/type/title query opens nothing, like an unknown type.
					return true;
				}
				Log.i(TAG, mURLString);
				Log.i(TAG, mIdString);
				Log.i(TAG, mType + "");
				Log.i(TAG, mTitleString);
				// One Intent serves every case, and each case fills in only the extras its target
				// screen reads.
				Intent intent = new Intent();
				switch (mType) {
				case TYPE_NORMAL_NEWS:
					intent.putExtra("newsId", mIdString);
					intent.putExtra("newsTitle", mTitleString);
					intent.putExtra("channelName","推送");
					intent.setClass(RichPushDetailActivity.this,NewsContentActivity.class);
					startActivity(intent);
					break;
				case TYPE_IMAGE_NEWS:
					// Fields the link does not carry, such as the image source, are set to empty
					// strings.
					ImageNewsListItemModel imageNewsListItemModel = new ImageNewsListItemModel();
					imageNewsListItemModel.setNewsIdString(mIdString);
					imageNewsListItemModel.setNewsTitleString(mTitleString);
					imageNewsListItemModel.setImageSrcString("");
					imageNewsListItemModel.setType(0);
					intent.putExtra("ImageNewsListItemModel",imageNewsListItemModel);
					intent.setClass(RichPushDetailActivity.this,
							NewsImageNewsDetailActivity.class);
					startActivity(intent);
					break;
				case TYPE_VIDEO_NEWS:
					// As with image news, only id and title come from the link and every other
					// model field is left empty.
					VideoNewsModel videoNewsModel = new VideoNewsModel();
					videoNewsModel.setId(mIdString);
					videoNewsModel.setTitle(mTitleString);
					videoNewsModel.setContent("");
					videoNewsModel.setImgSrc("");
					videoNewsModel.setDuration("");
					videoNewsModel.setDate("");
					videoNewsModel.setRecImgSrc("");
					intent.putExtra("model",videoNewsModel);
					intent.setClass(RichPushDetailActivity.this,
							 VideoNewsDetailsActivity.class);
					startActivity(intent);
					break;
				case TYPE_SUBJECT:
					intent.putExtra("subjectId", mIdString);
					intent.putExtra("subjectTitle", mTitleString);
					intent.setClass(RichPushDetailActivity.this,
							NewsSubjectDetailActivity.class);
					startActivity(intent);
					break;
				case TYPE_PROGRAM:
					intent.putExtra("programScheduleId", mIdString);
					// programType is always 1 for links opened from a push page.
					intent.putExtra("programType", 1);
					intent.setClass(RichPushDetailActivity.this,
							LiveDetailActivity.class);
					startActivity(intent);
					break;
				default:
					break;
				}
				// Returning true for every URL means the WebView never navigates on its own, and
				// the push page stays underneath whatever was started.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mProgressBar.setVisibility(View.GONE);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The bar reappears for each page start and is hidden again on finish or on error.
				mProgressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				mProgressBar.setVisibility(View.GONE);
				// After an error the bar is hidden and a network-error toast is shown; the page is
				// not retried.
				StaticMethod.showToast(RichPushDetailActivity.this, "网络连接异常，请稍后重试。");
			}
		});

		mBackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeActivity();
			}

		});

	}

	/**
	 * Opened from settings ("fromset" extra): just finish. Otherwise, store screen metrics in
	 * Constant, start MainPageActivity only if it has not started yet, and finish.
	 */
	private void closeActivity() {
		// 从设置进入的到推送
		if ("fromset".equals(getIntent().getStringExtra("fromset"))) {
			finish();
		} else {

			DisplayMetrics metric = new DisplayMetrics();
			Display mDisplay = getWindowManager().getDefaultDisplay();
			mDisplay.getMetrics(metric);
			Constant.density = metric.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
			Constant.screenWidth = mDisplay.getWidth(); // 屏幕宽（像素，如：480px）

			// 当APP没启动的时候，直接进进主页面。
			if (!MainPageActivity.isAppStart) {
				// When MainPageActivity.isAppStart is false the main page is started first, so
				// finishing this screen leaves the user there.
				Intent intent = new Intent(RichPushDetailActivity.this,
						MainPageActivity.class);
				startActivity(intent);
			}
			finish();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			closeActivity();
			break;
		}

		// Unlike ShowAdvWebAcitivity, the back event is still passed to super after closeActivity
		// rather than consumed.
		return super.onKeyDown(keyCode, event);
	}

}
