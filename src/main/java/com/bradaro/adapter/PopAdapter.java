/*
 * Shows filter options as text_item rows. setSelectPosition only stores the index, so the caller
 * must call notifyDataSetChanged before visible rows change colour.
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
 * 筛选弹框的列表：选中项（-1为没有）以橙色显示
 */
public class PopAdapter extends MyBaseAdapter<String> {
	private int selectPosition;

	public PopAdapter(Context context, List<String> list, int selectPosition) {
		super(context, list);
		this.selectPosition = selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.text_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tvtext);
		tv.setText(list.get(position));
		// Both branches set a colour, so a recycled row never keeps an earlier orange. A
		// selectPosition of -1 matches no row.
		tv.setTextColor(context.getResources().getColor(
				position == selectPosition ? R.color.orag : R.color.color_black));
		return convertView;
	}
}
