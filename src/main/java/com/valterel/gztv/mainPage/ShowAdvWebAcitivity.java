/*
 * Shows a web page given by the "URL" extra inside the BaseActivity second layout. The title comes
 * from "NAME", or "贴士" when that extra is blank. MyWebViewClient handles loading and reports
 * download results through mHandler, which turns them into toasts. Back, from the title button or
 * the hardware key, first steps through WebView history. With no history left, it clears the cache
 * and finishes, starting MainPageActivity when "ActivityTag" is "Main".
 */
package com.valterel.gztv.mainPage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.subway.util.AppUtils;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.StaticMethod;
import com.valterel.gztv.util.widget.MyWebViewClient;

/**
 * ShowAdvWebAcitivity.<br/>
 * 广告页（本地展示）.<br/>
 * 
 */
public class ShowAdvWebAcitivity extends BaseActivity implements
		View.OnClickListener {
	private String url = null;
	private WebView mWebView = null;
	private Button reshBtn = null;
	private ProgressBar mProgressBar = null;
	private String TAG = null;
	String titleName="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findView, which looks its views up in it.
		this.setInitSecondLayout(R.layout.ui_show_adc_web_layout);

		Intent intent = getIntent();
		this.url = intent.getStringExtra("URL");
		// TAG holds the "ActivityTag" extra and decides in buttonBackEvent whether the main page
		// is started on exit.
		this.TAG = intent.getStringExtra("ActivityTag");
		
		 // Read before findView because findView uses it to set the title.
		 titleName = intent.getStringExtra("NAME");
		findView();
		initView();
	}

	private void findView() {
		mWebView = (WebView) findViewById(R.id.show_adc_webview);
		mProgressBar = (ProgressBar) findViewById(R.id.adc_content_progressBar);
		 if (!AppUtils.isBlank(titleName)) {
			 setTitle(titleName+"");
		}else{
			 setTitle("贴士");
		 }
		
		setBackClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonBackEvent();
			}
		});
	}

	private void initView() {
		mWebView.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.VISIBLE);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(this.url);
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setWebViewClient(new MyWebViewClient(this, mProgressBar,mHandler));
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Activity.setProgress expects 0–10000 while the callback reports 0–100, so 57
				// becomes 5700; the bar itself takes the raw value.
				ShowAdvWebAcitivity.this.setProgress(newProgress * 100);
				mProgressBar.setProgress(newProgress);
			}
		});
	}

	/**
	 * Created during field initialisation on the main thread, so its toasts run on the UI thread
	 * whatever thread MyWebViewClient sends from.
	 */
	private Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Message codes other than the three download results are ignored.
			switch(msg.what){
			case MyWebViewClient.DOWNLOAD_SUCCESS://// 下载成功
				
				StaticMethod.showToast(ShowAdvWebAcitivity.this, "下载成功");
				break;
			case MyWebViewClient.DOWNLOAD_FAILED://// 下载失败
				StaticMethod.showToast(ShowAdvWebAcitivity.this, "下载失败");
				break;
			case MyWebViewClient.DOWNLOAD_EXISTS: //// 文件存在
				StaticMethod.showToast(ShowAdvWebAcitivity.this, "文件已存在");
				break;
			}
		}
		
	};
	private void buttonBackEvent() {
				// Each back press undoes one page of in-WebView navigation before the screen
				// itself can close.
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					mWebView.clearCache(true);
					if (!AppUtils.isBlank(TAG)) {
						if (TAG.equals("Main")) {
							// Height is stored here in addition to density and width before the
							// main page starts.
							DisplayMetrics metric = new DisplayMetrics();
							Display mDisplay = getWindowManager()
									.getDefaultDisplay();
							mDisplay.getMetrics(metric);
							Constant.density = metric.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
							Constant.screenWidth = mDisplay.getWidth(); // 屏幕宽（像素，如：480px）
							Constant.screenHeight = mDisplay.getHeight(); // 屏幕高（像素，如：800px）

							Intent intent = new Intent(ShowAdvWebAcitivity.this,
									MainPageActivity.class);
							startActivity(intent);
							finish();
						} else {
							finish();
						}
					} else {
						finish();
					}
				}

			}
	

	@Override
	public void finish() {
		super.finish();
		// Every exit path, including the one that opens the main page, plays the back animation.
		overridePendingTransition(R.anim.back_in, R.anim.back_left_out);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isSuper = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
				buttonBackEvent();
			isSuper = false;
			break;
		}
		// Back returns true so super does not also handle it, while other keys go to super as
		// usual.
		return isSuper ? super.onKeyDown(keyCode, event) : true;
	}
}
