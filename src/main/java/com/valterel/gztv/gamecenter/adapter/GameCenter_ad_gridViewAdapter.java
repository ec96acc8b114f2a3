/*
 * Grid adapter that labels each cell with the game name of the GameCenterDownEntity at that
 * position. Views are inflated once and reused, and only the name text is set again on each call.
 */
package com.valterel.gztv.gamecenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.gamecenter.entity.GameCenterDownEntity;
import com.valterel.gztv.util.widget.MyBaseAdapter;

import java.util.ArrayList;

/**
 * 我的游戏宫格：每格显示游戏名称
 */
public class GameCenter_ad_gridViewAdapter extends MyBaseAdapter<GameCenterDownEntity> {
	public GameCenter_ad_gridViewAdapter(Context context, ArrayList<GameCenterDownEntity> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is; only the name text below is rewritten for the new
		// position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.game_center_ad_gridview_item, null);
		}
		((TextView) convertView.findViewById(R.id.game_center_ad_gridview_item_name))
				.setText(list.get(position).getGameName());
		return convertView;
	}
}
