/*
 * Turns a list of PlaneCityModel into list rows that each show only the city title. The first time
 * a row is built, its TextView is looked up once and kept in a ViewHolder set as the row's tag;
 * recycled rows reuse that holder and only get new text. The adapter keeps the caller's list
 * itself, so count and rows follow that list.
 */
package com.valterel.gztv.plane.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.plane.model.PlaneCityModel;

import java.util.List;

public class PlaneCitydapter extends BaseAdapter{
	
	private LayoutInflater mLayoutInflater;

	private List<PlaneCityModel> mCityModelList;

	
	public PlaneCitydapter(Context context, List<PlaneCityModel> mCityModelList) {
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mCityModelList = mCityModelList;
	}

	@Override
	public int getCount() {
		return mCityModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCityModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when rows move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.plane_city_listitem,
					null);
			holder.city = (TextView) convertView
					.findViewById(R.id.plane_city);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PlaneCityModel model = mCityModelList.get(position);
		holder.city.setText(model.getTitle());
		return convertView;
	}

	static class ViewHolder {
		TextView city;
	}

}
