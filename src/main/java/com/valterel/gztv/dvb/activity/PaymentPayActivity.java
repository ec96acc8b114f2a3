/*
 * Screen for paying a bill online: the customer code and the amount typed by the user are
 * URL-encoded onto a query string and sent by PayTask in the background. On the main thread the
 * reply is checked in three steps: an empty reply shows the network-failure toast, JSON with
 * errorCode 0 puts data.payState into the status text, and any other code shows the server's
 * errorMsg. Replies that are not valid JSON, or lack the expected keys, show the data-error toast.
 */
package com.valterel.gztv.dvb.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.HttpConnUtil;
import com.valterel.gztv.util.StaticMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线缴费：客户编码和金额提交到缴费接口，显示接口返回的缴费状态
 */
public class PaymentPayActivity extends BaseActivity implements View.OnClickListener {
	private EditText payInput, payMoney;
	private Button paySubmit;
	private TextView payState;

	/**
	 * Already carries a query part, so the parameters are appended with & rather than ?.
	 */
	private String PAY_URL = "http://203.0.113.1:8080/index.php?method=payBill";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dvb_query_payment_pay_layout);

		payInput = (EditText) findViewById(R.id.dvb_payment_pay_input);
		payMoney = (EditText) findViewById(R.id.dvb_payment_pay_money);
		paySubmit = (Button) findViewById(R.id.dvb_payment_pay_submit);
		payState = (TextView) findViewById(R.id.dvb_payment_pay_state);
		paySubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String customerCode = payInput.getText().toString().trim();
		String fee = payMoney.getText().toString().trim();
		// Both fields are trimmed first; if either is blank, nothing is sent and no message is
		// shown.
		if (!"".equals(customerCode) && !"".equals(fee)) {
			try {
				// Each value is encoded as UTF-8, e.g. a customer code "A 1" is sent as
				// customerCode=A+1.
				new PayTask().execute(PAY_URL + "&customerCode=" + URLEncoder.encode(customerCode, "UTF-8")
						+ "&fee=" + URLEncoder.encode(fee, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	class PayTask extends AsyncTask<String, Integer, String> {

		protected String doInBackground(String... params) {
			// Runs off the main thread; the URL built in onClick is the only parameter.
			return HttpConnUtil.getHttpContent(params[0]);
		}

		protected void onPostExecute(String result) {
			// An empty reply is taken as a network failure and stops before any JSON parsing.
			if ("".equals(result)) {
				StaticMethod.showToastShort(PaymentPayActivity.this,
						Constant.NetworkFeedback.NETWORK_FAILED.getValue());
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(result);
				// getInt, getJSONObject and getString all throw JSONException on a missing key or
				// wrong type, and that sends the flow to the data-error toast.
				if (jsonObject.getInt("errorCode") == 0) {
					payState.setText(jsonObject.getJSONObject("data").getString("payState"));
				} else {
					StaticMethod.showToastShort(PaymentPayActivity.this, jsonObject.getString("errorMsg"));
				}
			} catch (JSONException e) {
				StaticMethod.showToastShort(PaymentPayActivity.this,
						Constant.NetworkFeedback.DATA_ERROR.getValue());
			}
		}
	}
}
