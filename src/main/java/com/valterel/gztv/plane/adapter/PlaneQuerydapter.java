/*
 * Fills plane_query_layout_list_item rows from a list of FlightData, one row per flight, showing
 * departure and arrival time and port, price, airline code and name, flight number, aircraft, seat
 * class and code, and seats left. Inflation and the twelve id lookups run only when no recycled
 * row is offered; the TextViews are then cached in a ViewHolder tag. Each getView call rewrites
 * every field, so no value from a previous flight stays on a reused row.
 */
package com.valterel.gztv.plane.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.plane.model.PlaneQueryModel.FlightData;

import java.util.List;

public class PlaneQuerydapter extends BaseAdapter{
	
	private LayoutInflater mLayoutInflater;

	private List<FlightData> mFlightDataList;

	
	public PlaneQuerydapter(Context context, List<FlightData> mFlightDataList) {
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mFlightDataList = mFlightDataList;
	}

	@Override
	public int getCount() {
		return mFlightDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mFlightDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the row id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Recycled rows carry the ViewHolder tag set below, as every view handed back to this
		// method was built here.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.plane_query_layout_list_item,
					null);
			holder.starttime = (TextView) convertView
					.findViewById(R.id.plane_list_timestart);
			holder.endtime = (TextView) convertView
					.findViewById(R.id.plane_list_timeend);
			holder.startcity = (TextView) convertView
					.findViewById(R.id.plane_list_city_start);
			holder.endcity = (TextView) convertView
					.findViewById(R.id.plane_list_city_end);
			holder.price = (TextView) convertView
					.findViewById(R.id.plane_list_price);
			holder.aircode = (TextView) convertView
					.findViewById(R.id.plane_aircode);
			holder.flightnum = (TextView) convertView
					.findViewById(R.id.plane_flightnum);
			holder.equip = (TextView) convertView
					.findViewById(R.id.plane_equip);
			holder.company = (TextView) convertView
					.findViewById(R.id.plane_airlines);
			holder.seat = (TextView) convertView
					.findViewById(R.id.plane_seat);
			holder.seatcode = (TextView) convertView
					.findViewById(R.id.plane_seatcode);
			holder.leftnum = (TextView) convertView
					.findViewById(R.id.plane_leftnum);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// position comes from the list view and stays below getCount, so get stays in range as
		// long as the list is not changed between the two calls.
		FlightData model = mFlightDataList.get(position);
		holder.starttime.setText(model.getFly_time());
		holder.endtime.setText("-"+model.getArr_time());
		holder.startcity.setText(model.getFly_port());
		holder.endcity.setText("-"+model.getArr_port());
		// Only a currency sign is added; the price string itself is shown unchanged, and a null
		// price would display as ￥null.
		holder.price.setText("￥"+model.getPrice());
		holder.aircode.setText(model.getAircode());
		holder.flightnum.setText(model.getFlightnum());
		holder.equip.setText(model.getEquip());
		holder.company.setText(model.getAirlines());
		holder.seatcode.setText(model.getSeatcode());
		holder.leftnum.setText(model.getLeftnum());
		holder.seat.setText(model.getSeat());
		return convertView;
	}

	static class ViewHolder {
		TextView starttime;
		TextView endtime;
		TextView startcity;
		TextView endcity;
		TextView price;
		TextView aircode;
		TextView flightnum;
		TextView equip;
		TextView company;
		TextView seat;
		TextView seatcode;
		TextView leftnum;
	}

}
