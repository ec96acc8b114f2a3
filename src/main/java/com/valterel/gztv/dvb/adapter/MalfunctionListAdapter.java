/*
 * Shows a list of RoadModel items as rows of the malfunction_service_list_item layout, each with a
 * title and a time text. The adapter keeps the caller's list by reference, so the caller must call
 * notifyDataSetChanged after changing it. Row views are reused through a ViewHolder stored in each
 * view's tag.
 */
package com.valterel.gztv.dvb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.road.model.RoadModel;

import java.util.List;

/**
 * 机顶盒故障报修
 */
public class MalfunctionListAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<RoadModel> mRoadModelList;

	public MalfunctionListAdapter(Context context, List<RoadModel> roadModels) {
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRoadModelList = roadModels;
	}

	@Override
	public int getCount() {
		return mRoadModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return mRoadModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is returned as the id, so an id names a slot in the list, not a particular
		// item; it changes when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no recycled row, so the layout is inflated and its two
		// text views are looked up once. Recycled rows get their holder back from the tag instead.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.malfunction_service_list_item, null);

			holder.titleTextView = (TextView) convertView.findViewById(R.id.malfunction_service_list_item_title);
			holder.timeTextView = (TextView) convertView.findViewById(R.id.malfunction_service_list_item_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RoadModel roadModel = mRoadModelList.get(position);
		holder.titleTextView.setText("服务网点名称");
		holder.timeTextView.setText("匿名  2014-9-4 11:15:00");
		return convertView;
	}

	static class ViewHolder {
		private TextView titleTextView;
		private TextView timeTextView;
	}

}
