/*
 * Shows search suggestions as search_item rows, one string per row.
 */
package com.bradaro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.util.widget.MyBaseAdapter;

import java.util.List;

/**
 * 搜索关键字提示的列表（显示传入的列表本身，列表变动后notifyDataSetChanged即可）
 */
public class searchListAdapter extends MyBaseAdapter<String> {

	public searchListAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered. Its text is set on every
			// call so a reused row shows its new item.
			convertView = LayoutInflater.from(context).inflate(R.layout.search_item, null);
		}
		((TextView) convertView.findViewById(R.id.tvtext)).setText(list.get(position));
		return convertView;
	}
}
