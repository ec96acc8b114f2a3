/*
 * Shows the user's liked restaurants as collect_item rows with picture, name and address. The list
 * passed in is shown as given, and one BitmapUtils built from the context loads every picture.
 */
package com.bradaro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradaro.ougugourmet.entity.FavoritesDatil;
import com.valterel.gztv.R;
import com.valterel.gztv.util.widget.MyBaseAdapter;

import java.util.List;

/**
 * 收藏的餐厅列表
 */
public class CollectListAdapter extends MyBaseAdapter<FavoritesDatil> {
	private BitmapUtils bitmapUtils;

	public CollectListAdapter(Context context, List<FavoritesDatil> list) {
		super(context, list);
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.collect_item, null);
		}
		FavoritesDatil favorite = list.get(position);
		// Appending an empty string turns a null picture into the text "null" rather than passing
		// null to display.
		bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_photo), favorite.getPicture() + "");
		((TextView) convertView.findViewById(R.id.tv_name)).setText(favorite.getName());
		((TextView) convertView.findViewById(R.id.tv_address)).setText(favorite.getAddress());
		return convertView;
	}
}
