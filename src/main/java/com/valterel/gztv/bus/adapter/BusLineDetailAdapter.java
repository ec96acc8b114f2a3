/*
 * Fills a list with the stops of one bus line, one row per BusLineDetailModel, showing a running
 * number and the stop name. It takes the context and list fields from MyBaseAdapter and reuses row
 * views through a ViewHolder kept in each view's tag.
 */
package com.valterel.gztv.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.bus.model.BusLineDetailModel;
import com.valterel.gztv.util.widget.MyBaseAdapter;

import java.util.ArrayList;

/**
 * 公交线路详情列表: 线路上的站点, 按顺序编号
 */
public class BusLineDetailAdapter extends MyBaseAdapter<BusLineDetailModel> {
	/**
	 * The arguments arrive as list then context and are passed to the parent in the opposite
	 * order.
	 */
	public BusLineDetailAdapter(ArrayList<BusLineDetailModel> list, Context context) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.bus_line_detail, null);
			holder.index = (TextView) convertView.findViewById(R.id.bus_line_detail_index);
			holder.name = (TextView) convertView.findViewById(R.id.bus_line_detail_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Numbering follows list order, not the stop code: position 0 is shown as 1.
		holder.index.setText(String.valueOf(position + 1));
		holder.name.setText(list.get(position).getSName());
		return convertView;
	}

	static class ViewHolder {
		TextView index;
		TextView name;
	}
}
