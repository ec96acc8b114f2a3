package com.valterel.gztv.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.bus.model.BusLineDetailModel;

import java.util.ArrayList;

/**
 * 公交线路详情列表: 线路上的站点, 按顺序编号
 */
public class BusLineDetailAdapter extends BaseAdapter {
	private ArrayList<BusLineDetailModel> list;
	private LayoutInflater mLayoutInflater;

	public BusLineDetailAdapter(ArrayList<BusLineDetailModel> list, Context context) {
		this.list = list;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.bus_line_detail, null);
			holder.index = (TextView) convertView.findViewById(R.id.bus_line_detail_index);
			holder.name = (TextView) convertView.findViewById(R.id.bus_line_detail_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.index.setText(String.valueOf(position + 1));
		holder.name.setText(list.get(position).getSName());
		return convertView;
	}

	static class ViewHolder {
		TextView index;
		TextView name;
	}
}
