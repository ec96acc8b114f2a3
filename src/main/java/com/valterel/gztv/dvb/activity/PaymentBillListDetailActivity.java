/*
 * Shows the bill list for a customer code passed as the "customercode" intent extra, and starts
 * loading as soon as the activity is created. It reuses the outlets layout's ListView.
 * CommetTask.getData stores the result of RestService.getBillList in the model field. The first
 * Runnable handed to execute appends that data to mModels, which the adapter shares, and then
 * notifies the adapter.
 */
package com.valterel.gztv.dvb.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.disclosure.http.BaseTask;
import com.valterel.gztv.dvb.adapter.PaymentBillListAdapter;
import com.valterel.gztv.dvb.http.RestService;
import com.valterel.gztv.dvb.model.PaymentBillModel;

import java.util.ArrayList;

public class PaymentBillListDetailActivity extends BaseActivity {
	
	private String mCustomerCode;
	private ListView mListView;

	private ArrayList<PaymentBillModel> mModels;
	private PaymentBillListAdapter mAdapter;
	private BaseDataModel<ArrayList<PaymentBillModel>> model = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dvb_service_outlets_activity);
		
		// Read once at creation. getData later uses this value as the query key.
		mCustomerCode = getIntent().getStringExtra("customercode");
		Log.e("customercode",mCustomerCode);
		
		mListView = (ListView) findViewById(R.id.dvb_outlets_list);
		mModels = new ArrayList<PaymentBillModel>();
		mAdapter = new PaymentBillListAdapter(this, mModels);
		// The adapter holds mModels itself, so later additions only need notifyDataSetChanged.
		mListView.setAdapter(mAdapter);
		StartTask();
	}
	


	/**
	 * 加载数据
	 */
	private void StartTask() {
		// Unlike the query screen, this task uses this activity as its context, not getParent.
		CommetTask task = new CommetTask("数据加载中，请稍后...",
				PaymentBillListDetailActivity.this);
		task.execute(
			new Runnable() {
				@Override
				public void run() {
					// When there is no model or no data, the list simply stays empty.
					if (null != model && null != model.getData()) {
						// 处理模型数据，刷新UI显示
						mModels.addAll(model.getData());
						mAdapter.notifyDataSetChanged();
					}
				}
			},
			new Runnable() {
				@Override
				public void run() {
				}
			}
		);
	}

	class CommetTask extends BaseTask {

		public CommetTask(Context context) {
			super(context);
		}

		public CommetTask(String res, Context context) {
			super(res, context);
		}

		@Override
		public void onStateError(String resString) {

		}

		@Override
		public String getData() throws Exception {
			model = RestService.getBillList(mCustomerCode);
			return null;
		}
	}
	

}
