/*
 * Lets the user type a customer code, fetches that customer's account balance over HTTP with an
 * AsyncTask, and shows the parsed customer details in place of the input form. A click builds the
 * request URL through mHandler and starts QueryBalanceTask. The task fetches the response text in
 * the background. onPostExecute then calls parseBalanceData, which fills the result text views and
 * the shared mErrorCode and mErrorMsg fields, and those fields choose between a toast and showing
 * the result layout. onPause cancels a running task and closes its dialog, because a cancelled
 * task never reaches onPostExecute.
 */
package com.valterel.gztv.dvb.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.util.AsyncTaskUtil;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.HttpConnUtil;
import com.valterel.gztv.util.LogUtill;
import com.valterel.gztv.util.StaticMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentBalanceQueryActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout balanceQueryLinearlayout, balanceLayout;
	private EditText balanceInput;
	private Button balanceSubmit;
	private TextView name, code, balance, phone, email, addr;
	private QueryBalanceTask mQueryBalanceTask;
	private String customerCode;
	/**
	 * Written only by parseBalanceData. If parsing throws before the errorCode line, onPostExecute
	 * reads whatever value the last successful parse left here, which starts at 0.
	 */
	private int mErrorCode;
	private String mErrorMsg;
	/**
	 * Starts true and is cleared the first time onPostExecute dismisses a showing dialog, so only
	 * queries before that point show a progress dialog.
	 */
	private boolean mNeedDialog = true;

	private String QUERY_BALANCE_URL = "http://203.0.113.1:8080/index.php?method=queryAccountBook&customerCode=";
	private String urlString = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dvb_query_payment_balance_layout);

		findView();
		initView();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (AsyncTaskUtil.isAsyncTaskRunning(mQueryBalanceTask)) {
			mQueryBalanceTask.cancel(true);
			// 取消的任务不再执行onPostExecute，加载框在这里关掉
			if (mQueryBalanceTask.dialog != null) {
				mQueryBalanceTask.dialog.dismiss();
			}
		}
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
		balanceLayout = (LinearLayout) findViewById(R.id.dvb_payment_balance_query_result_linearlayout);
		balanceQueryLinearlayout = (LinearLayout) findViewById(R.id.dvb_payment_balance_query_linearlayout);
		balanceInput = (EditText) findViewById(R.id.dvb_payment_balance_input);
		balanceSubmit = (Button) findViewById(R.id.dvb_payment_balance_submit);
		name = (TextView) findViewById(R.id.payment_balance_result_name);
		code = (TextView) findViewById(R.id.payment_balance_result_code);
		balance = (TextView) findViewById(R.id.payment_balance_result_balance);
		phone = (TextView) findViewById(R.id.payment_balance_result_phone);
		email = (TextView) findViewById(R.id.payment_balance_result_email);
		addr = (TextView) findViewById(R.id.payment_balance_result_addr);
	}

	private void initView() {
		balanceSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dvb_payment_balance_submit:
			customerCode = balanceInput.getText().toString().trim();
			if(customerCode!=null&&!"".equals(customerCode)){
				// handleMessage is called directly rather than through sendMessage, so the task is
				// built and started right away, inside this click on the UI thread.
				mHandler.handleMessage(mHandler.obtainMessage(0));
			}
			break;
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// The trimmed code is appended to the query string as typed, with no encoding.
				urlString = QUERY_BALANCE_URL+customerCode;
				mQueryBalanceTask = new QueryBalanceTask();
				mQueryBalanceTask.execute(urlString);
				break;
			}
		}
	};

	private void parseBalanceData(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			mErrorCode = jsonObject.getInt("errorCode");
			mErrorMsg = jsonObject.getString("errorMsg");
			// Only a zero errorCode fills the views. Any other code leaves them holding whatever
			// an earlier query put there.
			if (mErrorCode == 0) {
				JSONObject dataobj=jsonObject.getJSONObject("data");
				name.setText(dataobj.getString("cusName"));
				code.setText(dataobj.getString("cusCode"));
				// The currency sign is appended after the amount, so a balance of "12.50" shows as
				// "12.50￥".
				balance.setText(dataobj.getString("balance")+"￥");
				phone.setText(dataobj.getString("cusPhone"));
				String emailstr=dataobj.getString("email");
				// An empty email, or one that reads as the literal text "null", clears the field
				// instead of displaying it.
				if(emailstr!=null&&!"".equals(emailstr)&&!"null".equals(emailstr)){
					email.setText(emailstr);
				}else{
					email.setText("");
				}
				addr.setText(dataobj.getString("address"));
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	class QueryBalanceTask extends AsyncTask<String, Integer, String> {
		/**
		 * Stays null when mNeedDialog is false. onPause checks for null before dismissing it.
		 */
		private Dialog dialog;

		protected void onPreExecute() {
			super.onPreExecute();
			if (mNeedDialog) {
				// The dialog is built on the parent activity returned by getParent rather than on
				// this activity.
				dialog = ProgressDialog.show(PaymentBalanceQueryActivity.this
						.getParent(), "", "正在加载，请稍候...");
				dialog.setCancelable(false);
				dialog.show();
			}
		}

		protected String doInBackground(String... params) {
			LogUtill.i("QueryBalanceTask url:" + params[0]);
			String responseString = HttpConnUtil.getHttpContent(params[0]);
			LogUtill.i("QueryBalanceTask responseString:" + responseString);
			return responseString;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!isCancelled()) {
				if (mNeedDialog) {
					if (dialog.isShowing()) {
						mNeedDialog = false;
						dialog.dismiss();
					}
				}
				Constant.NetworkFeedback backCode = Constant.NetworkFeedback.SUCCESS;
				// An empty response is treated as a network failure and is never parsed.
				if ("".equals(result)) {
					backCode = Constant.NetworkFeedback.NETWORK_FAILED;
				} else {
					parseBalanceData(result);
					// For example, {"errorCode":3,...} maps to DATA_ERROR, and the default branch
					// then toasts the enum's own text.
					if (mErrorCode != 0) {
						backCode = Constant.NetworkFeedback.DATA_ERROR;
					}
				}

				switch (backCode) {
				case SUCCESS:
					if (mErrorCode != 0) {
						if (mErrorMsg != null && !"".equals(mErrorMsg)) {
							StaticMethod.showToastShort(
									PaymentBalanceQueryActivity.this, mErrorMsg);
						} else {
							StaticMethod.showToastShort(
									PaymentBalanceQueryActivity.this, "没有查询到相关数据");
						}
					} else {
						// Even with errorCode 0, a non-empty errorMsg is shown as a toast and the
						// form stays visible. Only an empty message swaps the input form for the
						// result layout.
						if (mErrorMsg != null && !"".equals(mErrorMsg)) {
							StaticMethod.showToastShort(
									PaymentBalanceQueryActivity.this, mErrorMsg);
						} else {
							balanceQueryLinearlayout.setVisibility(View.GONE);
							balanceLayout
									.setVisibility(View.VISIBLE);
						}
					}
					break;
				default:
					StaticMethod
							.showToastShort(PaymentBalanceQueryActivity.this,
									backCode.getValue());
					break;
				}
			}
		}
	}
}
