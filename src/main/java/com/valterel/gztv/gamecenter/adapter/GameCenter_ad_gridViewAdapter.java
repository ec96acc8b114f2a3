package com.valterel.gztv.gamecenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.gamecenter.entity.GameCenterDownEntity;

import java.util.ArrayList;

/**
 * 我的游戏宫格：每格显示游戏名称
 */
public class GameCenter_ad_gridViewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<GameCenterDownEntity> mList;

	public GameCenter_ad_gridViewAdapter(Context context, ArrayList<GameCenterDownEntity> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.game_center_ad_gridview_item, null);
		}
		((TextView) convertView.findViewById(R.id.game_center_ad_gridview_item_name))
				.setText(mList.get(position).getGameName());
		return convertView;
	}
}
