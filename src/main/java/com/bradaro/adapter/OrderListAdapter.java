/*
 * Lists reservations as order_item rows showing restaurant name, formatted time and party size.
 * Tapping a row opens YuDingDetailsActivity with the reservation id under "oid" and this adapter's
 * type under "type". setDataChanged swaps in a new list through the base adapter.
 */
package com.bradaro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradaro.ougugourmet.entity.ReservationsDatil;
import com.bradaro.wheretoeat.YuDingDetailsActivity;
import com.valterel.gztv.R;
import com.valterel.gztv.util.widget.MyBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 预订列表：type为"unuse"（待使用）或"use"（已使用）；点击进入预订详情
 */
public class OrderListAdapter extends MyBaseAdapter<ReservationsDatil> {
	private String type;

	public OrderListAdapter(Context context, List<ReservationsDatil> list, String type) {
		super(context, list);
		this.type = type;
	}

	public void setDataChanged(List<ReservationsDatil> list) {
		mySetDataChange(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
		}
		// Final so the click listener below captures this row's reservation.
		final ReservationsDatil order = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(order.getResName());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(formatTime(order.getAttime()));
		((TextView) convertView.findViewById(R.id.tv_people)).setText(order.getPeoplenum());
		// The listener is set again on every bind, so a recycled row always opens the reservation
		// it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, YuDingDetailsActivity.class);
				intent.putExtra("oid", order.getId());
				intent.putExtra("type", type);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/** 预订时间（秒）显示为日期时间 */
	static String formatTime(String seconds) {
		// The seconds are multiplied by 1000 because Date takes milliseconds, and the date is
		// shown in the device's time zone. A null or non-numeric value makes parseLong throw, and
		// the raw string is returned unchanged.
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
		} catch (RuntimeException e) {
			return seconds;
		}
	}
}
