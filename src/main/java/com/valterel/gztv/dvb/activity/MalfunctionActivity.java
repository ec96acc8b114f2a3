/*
 * Shows a cable-TV service screen with a list of RoadModel items, a dial button that opens the
 * phone dialer, and a submit button. A message with what 0 sent to mHandler builds a
 * GetRoadPosition URL for Constant.userId and starts getRoadPositionTask. The task fetches the
 * text off the main thread, parses it into mRoadModelList through parseRoadData and refreshes the
 * adapter built over that list. The reply's errorCode picks the feedback: 0 with an empty list is
 * no data, 4 is treated as nothing set yet, and any other code is a data error. onPause cancels a
 * fetch that is still running.
 */
package com.valterel.gztv.dvb.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobclick.android.MobclickAgent;
import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.dvb.adapter.MalfunctionListAdapter;
import com.valterel.gztv.road.model.RoadModel;
import com.valterel.gztv.util.AsyncTaskUtil;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.HttpConnUtil;
import com.valterel.gztv.util.StaticMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MalfunctionActivity extends BaseActivity implements View.OnClickListener{
	private Button submit,dial;
	private EditText input;
	private List<RoadModel> mRoadModelList,mTempRoadModelList,mTempFocusRoadModelList; // 所有的数据(当前已经获取到的)
	private MalfunctionListAdapter mRoadAdapter;
	private LinearLayout mNoDataLayout;
	private ListView mListView;
	private getRoadPositionTask mGetRoadPositionTask;
	private boolean mNeedDialog;
	private int mCurrentPageIndex;
	/**
	 * Set by parseRoadData and read in onPostExecute right after; if the reply is not JSON or has
	 * no errorCode, it keeps the value from the previous load, which is 0 on the first.
	 */
	private int mErrorCode;
	private String GET_ROAD_ATTENTION = Constant.URL
			+ "?method=GetRoadAttention&version=2&appVersion="
			+ Constant.appVersion
			+ "&minutes=100000&userId=";
	
	private String urlString = "";
	/**
	 * Only what 0 is handled; the URL is rebuilt each time so the current Constant.userId is used,
	 * and a new task is made because an AsyncTask instance can run only once.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 获取道路位置
				urlString = Constant.URL
						+ "?method=GetRoadPosition&userId=" + Constant.userId;
				mGetRoadPositionTask = new getRoadPositionTask();
				mGetRoadPositionTask.execute(urlString);
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.dvb_service_malfunction_activity);
		setTitle("有线电视");	
		findView();
		initView();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

		// A cancelled task gets onCancelled instead of onPostExecute, so the list and the feedback
		// stay as they were.
		if (AsyncTaskUtil.isAsyncTaskRunning(mGetRoadPositionTask)) {
			mGetRoadPositionTask.cancel(true);
		}
	}

	@Override
	public void onResume() {
		MobclickAgent.onResume(this);

		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
	}
	
	private void findView(){
		mListView = (ListView)findViewById(R.id.dvb_malfunction_list);
		input = (EditText)findViewById(R.id.dvb_malfunction_input);
		submit = (Button)findViewById(R.id.dvb_malfunction_submit);
		dial = (Button)findViewById(R.id.dvb_malfunction_dial);
		
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		
		mRoadModelList = new ArrayList<RoadModel>();
		mRoadAdapter= new MalfunctionListAdapter(this, mRoadModelList);
		mListView.setAdapter(mRoadAdapter);
		
		// 是否需要没有网络的提示
		setIsNeedNotNetPic(true);
		
		// 当前数据的真实集合
		if (mTempRoadModelList == null || mTempRoadModelList.size() == 0) {
			// Made once here; parseRoadData refills it rather than replacing it.
			mTempRoadModelList = new ArrayList<RoadModel>();
		}
	}
	
	private void initView(){
		submit.setOnClickListener(this);
		dial.setOnClickListener(this);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
	}

	

	/**
	 * 解析返回的用户设置的数据
	 */
	private void parseRoadData(String jsonData, int position) {

		// Clearing first means a bad reply or a nonzero errorCode leaves the list empty instead of
		// showing the previous load.
		mRoadModelList.clear();

		// 解析服务器返回的数据
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonData);

			mErrorCode = jsonObject.getInt("errorCode");
			if (mErrorCode == 0) {
				String jsonArray = jsonObject.getString("list");
				Gson gson = new Gson();
				// The TypeToken keeps the RoadModel element type that erasure would otherwise
				// drop, so Gson builds RoadModel objects.
				List<RoadModel> list = gson.fromJson(jsonArray,
						new TypeToken<List<RoadModel>>() {
						}.getType());

				mRoadModelList.addAll(list);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Copied even after a failed parse, so after each parse this matches mRoadModelList.
		mTempRoadModelList.clear();
		mTempRoadModelList.addAll(mRoadModelList);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dvb_malfunction_dial:
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			Uri dialUri = Uri.parse("tel:96888");
			Intent intent = new Intent(Intent.ACTION_DIAL, dialUri);
			startActivity(intent);
			break;
		}
		
	}


	class getRoadPositionTask extends AsyncTask<String, Integer, String> {
		private Dialog dialog;

		@Override
		protected void onPreExecute() { //　在主线程中执行，因而有ＤＩＡＬＯＧ
			super.onPreExecute();

			// mNeedDialog starts false, so the blocking progress dialog appears only if the flag
			// was set true before the task starts.
			if (mNeedDialog) {
				dialog = ProgressDialog.show(MalfunctionActivity.this, "",
						"正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) { // 耗时操作，在后台线程中执行
			return HttpConnUtil.getHttpContent(params[0]);
		}

		@Override
		protected void onPostExecute(String result) { // 结果处理，主线程中执行
			super.onPostExecute(result);

			if (!isCancelled()) {
				// Testing mNeedDialog first keeps a task that made no dialog from touching the
				// null field, and clearing it means later loads run without the dialog.
				if (mNeedDialog && dialog.isShowing()) {
					mNeedDialog = false;
					dialog.dismiss();
				}

				Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;

				// Example: an empty result gives NETWORK_FAILED, errorCode 0 with list [] gives
				// NO_DATA, errorCode 4 stays SUCCESS and shows the not-set toast, and errorCode 2
				// gives DATA_ERROR.
				if ("".equals(result)) {
					backCode = Constant.NetworkFeedback.NETWORK_FAILED;
				} else {

					parseRoadData(result, mCurrentPageIndex);

					if (mErrorCode == 0) {
						if (mRoadModelList != null
								&& mRoadModelList.size() == 0) {
							// 表示已经获取到没有的数据
							backCode = Constant.NetworkFeedback.NO_DATA;
							mNoDataLayout.setVisibility(View.VISIBLE);
						}
					} else if (mErrorCode != 4) {
						backCode = Constant.NetworkFeedback.DATA_ERROR;
					}
				}

				switch (backCode) {
				case SUCCESS:
					if (mErrorCode != 4)

					{
						mNoDataLayout.setVisibility(View.GONE);
					} else {
						// 证明还没有设置
						mNoDataLayout.setVisibility(View.VISIBLE);
						StaticMethod.showToastShort(MalfunctionActivity.this,
								"你还没有设置要关注的路况");
					}

					break;

				default:
					// Any feedback other than SUCCESS is shown as its getValue text.
					StaticMethod.showToastShort(MalfunctionActivity.this,
							backCode.getValue());
					break;
				}
			}
			// Runs for every delivered result, including a network failure, where the list was not
			// touched.
			mRoadAdapter.notifyDataSetChanged();
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
