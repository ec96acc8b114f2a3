/*
 * Binds each FlightData in the given list to a row of plane_query_layout_list_item, filling twelve
 * text fields such as times, ports, price, airline, seat and seats left. A ViewHolder holds the
 * row's TextViews so lookups by id happen once per inflated row, and recycled rows only get their
 * text replaced. The list is held as given, so getCount and getView read its current contents.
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

public class PlaneDetaildapter extends BaseAdapter{
	
	private LayoutInflater mLayoutInflater;

	private List<FlightData> mFlightDataList;

	
	public PlaneDetaildapter(Context context, List<FlightData> mFlightDataList) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no row is free for reuse; otherwise the view came from this
		// method earlier and its tag is the ViewHolder set below.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so the row is not attached here; the list view adds it
			// itself.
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

		FlightData model = mFlightDataList.get(position);
		holder.starttime.setText(model.getFly_time());
		// The dash joins start and end into one span, e.g. a fly_time of 08:00 and an arr_time of
		// 10:30 read as 08:00 and -10:30 side by side; a null arr_time shows as -null because
		// string concatenation turns null into the text null.
		holder.endtime.setText("-"+model.getArr_time());
		holder.startcity.setText(model.getFly_port());
		holder.endcity.setText("-"+model.getArr_port());
		// Price arrives as a string and only gets the yuan sign in front, e.g. 680 becomes ￥680;
		// no number formatting is done.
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
