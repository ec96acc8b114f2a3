/*
 * Shows the page given by the url extra in a WebView with JavaScript on, and keeps link navigation
 * inside it. The top-bar left button steps back through the WebView history, then closes the
 * screen once none is left. When a page finishes, the surrounding ScrollView returns to the top. A
 * load error hides the loading view and shows a toast.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.valterel.gztv.R;

public class WebViewActivity extends Activity {
	
	@ViewInject(R.id.wv)
	private WebView wv;
	@ViewInject(R.id.btn_topbar_left)
	private Button btn_topbar_left;
	@ViewInject(R.id.ll_loading)
	private static LinearLayout ll_loading;
	@ViewInject(R.id.sv)
	private ScrollView sv;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		ViewUtils.inject(this);
		Intent intent=getIntent();
		url=intent.getStringExtra("url");
		init();
	}

	private void init() {
		wv.setWebViewClient(new myWebViewClient());// 设置不启用系统的浏览器
		wv.getSettings().setJavaScriptEnabled(true);
		wv.loadUrl(url);
 	}

	@OnClick({R.id.btn_topbar_left})
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_topbar_left:
			if(wv.canGoBack()){
				wv.goBack();//返回上一个页面
			}else{
				WebViewActivity.this.onBackPressed();
			}
			break;
		}
	}
	
	private class myWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in the same view and returning true keeps it out of the system
			// browser.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Resets the outer ScrollView so each new page starts at its top.
			sv.scrollTo(0, 0);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			ll_loading.setVisibility(View.GONE);
			DUtils.toast(getApplicationContext(), "", Toast.LENGTH_SHORT);
		}

	}
}
