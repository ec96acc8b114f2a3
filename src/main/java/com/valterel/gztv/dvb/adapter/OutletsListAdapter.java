/*
 * Turns a list of OutletsModel entries into rows showing each outlet's name, address and phone
 * number. Rows come from outlets_service_list_item and are recycled: the three text views are
 * found once and kept in a ViewHolder set as the row's tag. The list is held by reference, so the
 * caller must keep it in step with the data set.
 */
package com.valterel.gztv.dvb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.dvb.model.OutletsModel;

import java.util.List;

/**
 * 机顶盒相关网点查询
 */
public class OutletsListAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<OutletsModel> mOutletsModelList;

	public OutletsListAdapter(Context context, List<OutletsModel> outletsModels) {
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mOutletsModelList = outletsModels;
	}

	@Override
	public int getCount() {
		return mOutletsModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return mOutletsModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The list index is returned as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.outlets_service_list_item, null);

			holder.titleTextView = (TextView) convertView.findViewById(R.id.outlets_service_list_item_title);
			holder.contentTextView = (TextView) convertView.findViewById(R.id.outlets_service_list_item_detail);
			holder.phoneTextView = (TextView) convertView.findViewById(R.id.outlets_service_list_item_phone);

			convertView.setTag(holder);
		} else {
			// Only rows this adapter inflated carry a ViewHolder tag, so this cast expects
			// convertView to be one of them.
			holder = (ViewHolder) convertView.getTag();
		}

		OutletsModel outletsModel = mOutletsModelList.get(position);
		holder.titleTextView.setText(outletsModel.getName());
		holder.contentTextView.setText(outletsModel.getAddress());
		// The phone number follows a fixed label. A null phone value is concatenated as the text
		// "null".
		holder.phoneTextView.setText("联系电话：" + outletsModel.getPhone());
		return convertView;
	}

	static class ViewHolder {
		private TextView titleTextView;
		private TextView contentTextView;
		private TextView phoneTextView;
	}

}
