/*
 * Base list adapter that keeps a context and an item list. The row count is the list size, or zero
 * for a null list, and each item's id is its position; subclasses supply getView.
 */
package com.valterel.gztv.util.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表Adapter的公共部分：持有context和数据列表（列表为null时没有行），子类只写getView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> list;

	public MyBaseAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	/** 换上新的数据并刷新列表 */
	public void mySetDataChange(List<T> list) {
		// Keeps the given reference itself and redraws the list from it.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
