/*
 * Hosts three tabs running OutletsActivity, PaymentActivity and MalfunctionActivity, and switches
 * among them with three image views instead of the tab host's own indicators. onCreate sets the
 * layout, then findView builds the tabs and finds the images, and only then does initView attach
 * click listeners, since the listeners need those views. Each click selects the matching tab
 * index, sets the clicked image to its focus drawable and sets the other two to their unfocus
 * drawables.
 */
package com.valterel.gztv.dvb.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.valterel.gztv.R;

public class DVBTabActivity extends TabActivity implements View.OnClickListener{
	private TabHost mTabHost;
	/**
	 * These indices follow the order of the addTabSpec calls in findView; reordering those calls
	 * changes which activity each index shows.
	 */
	private final int TAB_OUTLETS    = 0;
	private final int TAB_PAYMENT    = 1;
	private final int TAB_MALFUNCTION  = 2;
	private ImageView mOutletsImageView,mPaymentImageView,mMalfunctionImageView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dvb_tab_activity);		
		findView();
		initView();
	}
	
	private void findView(){
		// mTabHost must be set before addTabSpec, which dereferences it.
		mTabHost = getTabHost();
		addTabSpec("outlets",OutletsActivity.class);
		addTabSpec("payment",PaymentActivity.class);
		addTabSpec("malfunction",MalfunctionActivity.class);
		
		mOutletsImageView = (ImageView)findViewById(R.id.dvb_service_outlets);
		mPaymentImageView = (ImageView)findViewById(R.id.dvb_query_payment);
		mMalfunctionImageView = (ImageView)findViewById(R.id.dvb_malfunction_service);
	}
	
	private void initView(){
		mOutletsImageView.setOnClickListener(this);
		mPaymentImageView.setOnClickListener(this);
		mMalfunctionImageView.setOnClickListener(this);
	}
	
	private void addTabSpec(String tagString,Class<?> classes) {
		TabHost.TabSpec tabSpec = this.mTabHost.newTabSpec(tagString);
		// The label is empty because switching is driven by the image views.
		tabSpec.setIndicator("");
		tabSpec.setContent(new Intent(this,classes));
		mTabHost.addTab(tabSpec);
	}

	@Override
	public void onClick(View v) {
		// Only the three image views have this listener, and any other id leaves the tab and
		// images unchanged.
		switch (v.getId()) {
		case R.id.dvb_service_outlets:
			mTabHost.setCurrentTab(TAB_OUTLETS);
			mOutletsImageView.setImageResource(R.drawable.dvb_service_outlets_focus);
            mPaymentImageView.setImageResource(R.drawable.dvb_query_payment_unfocus);
            mMalfunctionImageView.setImageResource(R.drawable.dvb_malfunction_service_unfocus);
			break;
		case R.id.dvb_query_payment:
			mTabHost.setCurrentTab(TAB_PAYMENT);
			mOutletsImageView.setImageResource(R.drawable.dvb_service_outlets_unfocus);
            mPaymentImageView.setImageResource(R.drawable.dvb_query_payment_focus);
            mMalfunctionImageView.setImageResource(R.drawable.dvb_malfunction_service_unfocus);
			break;
		case R.id.dvb_malfunction_service:
			mTabHost.setCurrentTab(TAB_MALFUNCTION);
			mOutletsImageView.setImageResource(R.drawable.dvb_service_outlets_unfocus);
            mPaymentImageView.setImageResource(R.drawable.dvb_query_payment_unfocus);
            mMalfunctionImageView.setImageResource(R.drawable.dvb_malfunction_service_focus);
			break;
		}
		
	}
}
