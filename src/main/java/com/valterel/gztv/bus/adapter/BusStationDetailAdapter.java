/*
 * Lists the bus lines that stop at one station, one row per BusStationDetailModel, with the line
 * name and its direction. Rows are recycled through a ViewHolder stored in the view's tag, and the
 * list and context come from MyBaseAdapter.
 */
package com.valterel.gztv.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.bus.model.BusStationDetailModel;
import com.valterel.gztv.util.widget.MyBaseAdapter;

import java.util.ArrayList;

/**
 * 公交站台详情列表: 经过该站的线路 (线路名、行车方向)
 */
public class BusStationDetailAdapter extends MyBaseAdapter<BusStationDetailModel> {
	public BusStationDetailAdapter(ArrayList<BusStationDetailModel> list, Context context) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view lookups happen only for a fresh row; a recycled row takes its holder
		// back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.bus_station_detail, null);
			holder.name = (TextView) convertView.findViewById(R.id.bus_station_detail_name);
			holder.direct = (TextView) convertView.findViewById(R.id.bus_station_detail_direct);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BusStationDetailModel model = list.get(position);
		// The text is built by concatenation, so a line name "12" shows as "12路", and a null field
		// shows as the word null.
		holder.name.setText(model.getLName() + "路");
		holder.direct.setText("开往 " + model.getLDirect());
		return convertView;
	}

	static class ViewHolder {
		TextView name;
		TextView direct;
	}
}
