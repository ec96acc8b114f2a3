/*
 * Lets the user enter a customer code and loads that customer's bill list into a ListView through
 * a BaseTask subclass. A click goes through mHandler to StartTask, which creates CommetTask and
 * passes two Runnables to execute. CommetTask.getData stores the result of RestService.getBillList
 * in the shared model field. The first Runnable reads that field, hides the query form, shows the
 * list and appends the bills to billList. The adapter wraps that same list, so notifying it
 * refreshes the ListView.
 */
package com.valterel.gztv.dvb.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mobclick.android.MobclickAgent;
import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.disclosure.http.BaseTask;
import com.valterel.gztv.dvb.adapter.PaymentBillListAdapter;
import com.valterel.gztv.dvb.http.RestService;
import com.valterel.gztv.dvb.model.PaymentBillModel;

import java.util.ArrayList;

public class PaymentBillListActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout billQueryLinearlayout,billListNoData;
	private RelativeLayout billListLayout;
	private EditText billInput;
	private Button billSubmit;
	private ListView billListView;

	private String customerCode;
	/**
	 * This same list instance is passed to the adapter, so it is mutated in place and never
	 * reassigned.
	 */
	private ArrayList<PaymentBillModel> billList;
	private PaymentBillListAdapter billListAdapter;
	/**
	 * Set by CommetTask.getData and read by the first Runnable in StartTask. It is the only
	 * channel between the two.
	 */
	private BaseDataModel<ArrayList<PaymentBillModel>> model = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dvb_query_payment_bill_layout);

		findView();
		initView();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	public void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void findView() {
		billQueryLinearlayout = (LinearLayout) findViewById(R.id.dvb_payment_bill_query_linearlayout);
		billInput = (EditText) findViewById(R.id.dvb_payment_bill_input);
		billSubmit = (Button) findViewById(R.id.dvb_payment_bill_submit);
		billListLayout = (RelativeLayout) findViewById(R.id.dvb_payment_bill_list_relativelayout);
		billListView = (ListView) findViewById(R.id.dvb_payment_bill_list);
		billListNoData = (LinearLayout) findViewById(R.id.dvb_payment_bill_no_data);

	}

	private void initView() {
		billSubmit.setOnClickListener(this);
		billList = new ArrayList<PaymentBillModel>();
		billListAdapter = new PaymentBillListAdapter(this, billList);
		billListView.setAdapter(billListAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dvb_payment_bill_submit:
			customerCode = billInput.getText().toString().trim();
			if (customerCode != null && !"".equals(customerCode)) {
				// Called directly instead of posted, so StartTask runs synchronously within the
				// click.
				mHandler.handleMessage(mHandler.obtainMessage(0));
			}
			break;
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				StartTask();
				break;
			}
		}
	};

	/**
	 * 加载数据
	 */
	private void StartTask() {
		// The loading message is shown with the parent activity as context, obtained through
		// getParent.
		CommetTask task = new CommetTask("数据加载中，请稍后...",
				PaymentBillListActivity.this.getParent());
		task.execute(
			new Runnable() {
				@Override
				public void run() {
					// A null model or null data leaves the query form visible and the list
					// unchanged.
					if (null != model && null != model.getData()) {
						// 处理模型数据，刷新UI显示
						billQueryLinearlayout.setVisibility(View.GONE);
						billListLayout.setVisibility(View.VISIBLE);
						// The bills are appended to whatever the list already holds, not used to
						// replace it.
						billList.addAll(model.getData());
						billListAdapter.notifyDataSetChanged();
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
			model = RestService.getBillList(customerCode);
			// The returned string is null. The fetched data reaches the UI only through the model
			// field.
			return null;
		}
	}

}
