package com.valterel.gztv.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.bus.model.BusStationDetailModel;

import java.util.ArrayList;

/**
 * 公交站台详情列表: 经过该站的线路 (线路名、行车方向)
 */
public class BusStationDetailAdapter extends BaseAdapter {
	private ArrayList<BusStationDetailModel> list;
	private LayoutInflater mLayoutInflater;

	public BusStationDetailAdapter(ArrayList<BusStationDetailModel> list, Context context) {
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
			convertView = mLayoutInflater.inflate(R.layout.bus_station_detail, null);
			holder.name = (TextView) convertView.findViewById(R.id.bus_station_detail_name);
			holder.direct = (TextView) convertView.findViewById(R.id.bus_station_detail_direct);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BusStationDetailModel model = list.get(position);
		holder.name.setText(model.getLName() + "路");
		holder.direct.setText("开往 " + model.getLDirect());
		return convertView;
	}

	static class ViewHolder {
		TextView name;
		TextView direct;
	}
}
