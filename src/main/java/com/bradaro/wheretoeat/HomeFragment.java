/*
 * Builds a home screen made of a pull-to-refresh article list, a WebView header showing a fixed
 * page, and a footer button that loads further pages. On creation it requests a token on a worker
 * thread. Success posts message 2, which starts the article fetch, and that fetch posts
 * DATASUCCESS or DATAFAIL. The handler then builds or updates the adapter. nowPage and pageNum are
 * shared between the worker thread, the handler and the footer button. The loading overlay is
 * static, so showLoading and displayLoading can toggle it without an instance.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quanevel.DUtils;
import com.bradaro.adapter.HomeFoodAdapter;
import com.bradaro.ougugourmet.entity.Article;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.view.PullListView;
import com.bradaro.wheretoeat.network.NetUtil;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.R;
import com.valterel.gztv.util.Constant;

public class HomeFragment extends Fragment implements View.OnClickListener{
	private PullListView listview;
	private HomeFoodAdapter adapter;
	private View v;
	/**
	 * Static so the static show/hide methods can reach it, which means it always holds the overlay
	 * of the most recently created instance.
	 */
	private static LinearLayout ll_loading;
	private ImageView ivback;
	private View headWebView;
	private WebView wv_head;
	private LayoutInflater inflater;
	private ImageView iv_search;
	private SharedPreferences sp;
	private View loadView;
	private Button btmore;
	/**
	 * One-based page counter, reset to 1 whenever a fresh list arrives and raised by each footer
	 * click.
	 */
	private int nowPage = 1;
	/**
	 * Total number of five-item pages, written on the worker thread before DATASUCCESS is posted
	 * and read later on the main thread.
	 */
	int pageNum;
	private Article article;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.home, null);
		this.inflater = inflater;
		init();
		
		// 用缓存的头像获取token
		String touxiang = getActivity().getSharedPreferences("user_info",Activity.MODE_PRIVATE).getString("touxiang","aaa");
		// The token request starts a chain that ends with the article list loading, so the list
		// stays empty until a token has been obtained.
		getToken(Constant.userId+"", Constant.userName, null,null, null,touxiang);
		
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is null until the first successful fetch, so early resumes do nothing; later
		// ones reload pages up to nowPage.
		if(adapter!=null)
			adapter.freshData(nowPage);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void init() {
		iv_search = (ImageView) v.findViewById(R.id.iv_search);
		iv_search.setOnClickListener(this);

		listview = (PullListView) v.findViewById(R.id.listview);
		ivback = (ImageView) v.findViewById(R.id.ivback);
		ivback.setOnClickListener(this);
		listview
				.setonRefreshListener(new PullListView.OnRefreshListener() {						
					
					@Override
					public void onRefresh() {
						// A pull reloads both the header page and the list, but skips the token
						// step and reuses the cached TokenInfo.token.
						loadingWebView();
						infoInit();
					}
				});
		
		
		ll_loading = (LinearLayout) v.findViewById(R.id.ll_loading);
		// Consuming every touch lets the visible overlay block touches to the list underneath it.
		ll_loading.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		headWebView = inflater.inflate(R.layout.home_listview_head2, null);
		wv_head = (WebView) headWebView.findViewById(R.id.wv_head);
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		int dx = DUtils.dip2px(getActivity(), 20);
		// Example: a 1080 px wide screen with a 20 dip margin at density 3 gives dx = 60, so the
		// height is (1080 - 60) / 1.2 = 850 px.
		int height = (int) ((width-dx)/1.2);	
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
		wv_head.setLayoutParams(params);		
		WebSettings settings = wv_head.getSettings();
		settings.setJavaScriptEnabled(true);
		loadingWebView();
		
		loadView = inflater.inflate(R.layout.lv_loading_more, null);
		btmore = (Button) loadView.findViewById(R.id.btmore);
		btmore.setOnClickListener(this);
	}

	private void loadingWebView() {
		String url = "http://www.go77.com/app/food.html";
		wv_head.loadUrl(url);
		// Every link tapped inside the header opens in WebViewActivity instead of navigating
		// within the header.
		wv_head.setWebViewClient(new myWebViewClient());

	}

	private void initArr() {
		
		// The header and footer are attached only on the first load, so repeated refreshes do not
		// stack duplicate views.
		if(adapter==null){
			listview.addHeaderView(headWebView);
			listview.addFooterView(loadView);
			adapter = new HomeFoodAdapter(getActivity(),article);
			listview.setAdapter(adapter);
		}else{
			adapter.mySetDateChanged(article);
		}
		ll_loading.setVisibility(View.GONE);
		nowPage = 1;// 刷新取回的是第一页
		// A single page means everything is already shown, so the footer button is hidden.
		if(pageNum==1){
			btmore.setVisibility(View.GONE);
		}else{
			btmore.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ivback:
			getActivity().onBackPressed();
			break;
		case R.id.iv_search:
			Intent intent = new Intent(getActivity(), DiningSearchActivity.class);
			intent.putExtra("type", "homePage");
			startActivity(intent);
			break;
		case R.id.btmore:
			// Example: with pageNum 3, the first click loads page 2 and the second loads page 3,
			// which hides the button.
			nowPage +=1;
			adapter.addMore(nowPage);
			if (nowPage >= pageNum) {
				btmore.setVisibility(View.GONE);
			} 
			break;
		}
	}

	private void infoInit() {
		// 判断用户网络是否连接
		if (!NetUtil.checkNet(getActivity())) {

		} else {
			GetWebServiceData data = new GetWebServiceData();
			// The token is read on the main thread before the worker starts, so the request uses
			// the value current at the time of the call.
			final String token = TokenInfo.token;
			new Thread(new Runnable() {

				@Override
				public void run() {
					// The result is stored in the field on the worker thread, and initArr reads it
					// after the handler message arrives; "5" is the page size used in the page
					// count below.
					article = data.getArticlesList(token, null, "5", null, null,
							null, null);
					if (article != null) {
						int total = Integer.valueOf(article.getResult().getTotal());
						// Ceiling division: a total of 12 gives 12 / 5 + 1 = 3 pages, while a
						// total of 10 gives exactly 2.
						pageNum = total % 5 == 0 ? total / 5 : total / 5 + 1;
						handle.sendEmptyMessage(DATASUCCESS);
					} else {
						handle.sendEmptyMessage(DATAFAIL);
					}
				}
			}).start();

		}
	}

	private void getToken(String uid,String uname,String realname,String gender,String mobile,String avatar) {
		if (!NetUtil.checkNet(getActivity())) {

		} else {
			final GetWebServiceData data = new GetWebServiceData();
			new Thread(new Runnable() {

				@Override
				public void run() {
					boolean flag;
					// A full token request is made only when uid, uname and avatar are all
					// non-empty; otherwise the token is refreshed by city code.
					if(!TextUtils.isEmpty(uid)&&!TextUtils.isEmpty(uname)&&!TextUtils.isEmpty(avatar))
						flag = data.getToken(uid,uname,realname,gender,mobile,avatar,"");
					else
						flag = data.getRefresh2(null, TokenInfo.cityCode);
					if(flag){
						Log.e("success------>>", "");
						// Message 2 makes the handler call infoInit on its own thread, chaining
						// the article fetch after the token.
						handle.sendEmptyMessage(2);
					}else{
						Log.e("success------>>", "");
						handle.sendEmptyMessage(DATAFAIL);
					}
						
				}
			}).start();
		}
	}
	private final int DATASUCCESS = 0;
	private final int DATAFAIL = 1;

	/**
	 * Created with no looper argument, so it binds to the looper of the thread that constructs the
	 * fragment; initArr and the view changes run there.
	 */
	private Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DATASUCCESS:
				initArr();
				// The pull-refresh state is ended on both success and failure, so the list never
				// stays stuck in refreshing.
				listview.onRefreshComplete();
				break;
			case DATAFAIL:
				DUtils.toast(v.getContext(), "", Toast.LENGTH_SHORT);
				ll_loading.setVisibility(View.GONE);
				listview.onRefreshComplete();
				break;
			case 2:
				infoInit();
				break;
			}
		}
	};

	public static void showLoading() {
		ll_loading.setVisibility(View.VISIBLE);
	}

	public static void displayLoading() {
		ll_loading.setVisibility(View.GONE);
	}

	private class myWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent intent = new Intent(HomeFragment.this.getActivity(),
					WebViewActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
			// Returning true stops the WebView from loading the URL itself.
			return true;

		}
	}
}
