/*
 * Hosts three child activities, for balance query, bill list and payment, as tabs of a TabHost.
 * Three TextViews with underline views replace the stock tab indicators. Tapping a TextView
 * switches to its tab, highlights that label and underline, and greys the others. The back button
 * finishes the activity.
 */
package com.valterel.gztv.dvb.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.valterel.gztv.R;

public class PaymentActivity extends TabActivity implements View.OnClickListener {
	/**
	 * These indexes match tab positions only because findView calls addTabSpec in the order
	 * balance, bill, pay; reordering those calls breaks the mapping used in onClick.
	 */
	public static final int TYPE_BALANCE = 0;
	public static final int TYPE_BILL = 1;
	public static final int TYPE_PAY = 2;

	private TabHost mTabHost;
	private Button mBackBtn;

	private TextView balanceTextView, billTextView, payTextView;
	private TextView balanceLine, billLine, payLine;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dvb_query_paymen_activity);
		findView();
		initView();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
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

	private void findView() {
		mBackBtn = (Button) findViewById(R.id.left_btn);
		balanceTextView = (TextView) findViewById(R.id.yecx);
		billTextView = (TextView) findViewById(R.id.zdcx);
		payTextView = (TextView) findViewById(R.id.zxjf);
		balanceLine = (TextView) findViewById(R.id.yecx_line);
		billLine = (TextView) findViewById(R.id.zdcx_line);
		payLine = (TextView) findViewById(R.id.zxjf_line);
		mTabHost = getTabHost();

		// The first tab added, balance, is the one the TabHost shows when the screen opens.
		addTabSpec("balance", PaymentBalanceQueryActivity.class);
		addTabSpec("bill", PaymentBillListActivity.class);
		addTabSpec("pay", PaymentPayActivity.class);
	}

	private void addTabSpec(String tagString, Class<?> classes) {
		TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tagString);
		// The indicator is left empty because the layout's TextViews act as the visible tab bar.
		tabSpec.setIndicator("");
		// Each tab runs its own activity, which the TabHost launches from this Intent.
		tabSpec.setContent(new Intent(this, classes));
		mTabHost.addTab(tabSpec);
	}

	private void initView() {
		mBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		balanceTextView.setOnClickListener(this);
		billTextView.setOnClickListener(this);
		payTextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each case selects its tab, gives its label the cursor colour and shows its line. The
		// other two labels turn dark gray and their lines become INVISIBLE, so they keep their
		// space in the layout.
		case R.id.yecx:
			mTabHost.setCurrentTab(TYPE_BALANCE);
			balanceTextView.setTextColor(getResources()
					.getColor(R.color.cursor));
			balanceLine.setVisibility(View.VISIBLE);
			billTextView.setTextColor(getResources().getColor(
					R.color.dark_gray));
			billLine.setVisibility(View.INVISIBLE);
			payTextView
					.setTextColor(getResources().getColor(R.color.dark_gray));
			payLine.setVisibility(View.INVISIBLE);
			break;
		case R.id.zdcx:
			mTabHost.setCurrentTab(TYPE_BILL);
			balanceTextView.setTextColor(getResources().getColor(
					R.color.dark_gray));
			balanceLine.setVisibility(View.INVISIBLE);
			billTextView.setTextColor(getResources().getColor(R.color.cursor));
			billLine.setVisibility(View.VISIBLE);
			payTextView
					.setTextColor(getResources().getColor(R.color.dark_gray));
			payLine.setVisibility(View.INVISIBLE);
			break;
		case R.id.zxjf:
			mTabHost.setCurrentTab(TYPE_PAY);
			balanceTextView.setTextColor(getResources().getColor(
					R.color.dark_gray));
			balanceLine.setVisibility(View.INVISIBLE);
			billTextView.setTextColor(getResources().getColor(
					R.color.dark_gray));
			billLine.setVisibility(View.INVISIBLE);
			payTextView.setTextColor(getResources().getColor(R.color.cursor));
			payLine.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}


}
