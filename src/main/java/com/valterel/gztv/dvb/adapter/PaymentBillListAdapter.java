/*
 * Shows bill records as rows from dvb_payment_bill_list_item, such as the list returned by
 * RestService.getBillList. Each row shows the account name, item type, bill cycle, fee and state.
 * A ViewHolder in the row's tag keeps the five text views so that a recycled row only needs its
 * text set again. The adapter keeps the caller's list, not a copy of it.
 */
package com.valterel.gztv.dvb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.dvb.model.PaymentBillModel;

import java.util.List;

public class PaymentBillListAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<PaymentBillModel> mBillModelList;

	public PaymentBillListAdapter(Context context, List<PaymentBillModel> billModels) {
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mBillModelList = billModels;
	}

	@Override
	public int getCount() {
		return mBillModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return mBillModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Every lookup below needs the views of the layout just inflated, so this step must
			// come first.
			convertView = mLayoutInflater.inflate(R.layout.dvb_payment_bill_list_item, null);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.payment_bill_list_item_name);
			holder.titleTextView = (TextView) convertView.findViewById(R.id.payment_bill_list_item_title);
			holder.dateTextView = (TextView) convertView.findViewById(R.id.payment_bill_list_item_date);
			holder.moneyTextView = (TextView) convertView.findViewById(R.id.payment_bill_list_item_money);
			holder.stateTextView = (TextView) convertView.findViewById(R.id.payment_bill_list_item_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every field is rebound on each call, because a recycled row still shows the values of
		// whatever item it held before.
		PaymentBillModel billModel = mBillModelList.get(position);
		holder.nameTextView.setText(billModel.getAccountName());
		holder.titleTextView.setText(billModel.getAccountItemType());
		holder.dateTextView.setText(billModel.getBillCycle());
		// The fee string is shown as it is with a yuan sign after it, so "58.00" becomes "58.00￥"
		// and a null fee becomes "null￥".
		holder.moneyTextView.setText(billModel.getFee() + "￥");
		holder.stateTextView.setText(billModel.getBillState());
		return convertView;
	}

	static class ViewHolder {
		TextView nameTextView;
		TextView dateTextView;
		TextView moneyTextView;
		TextView stateTextView;
		TextView titleTextView;
	}

}
