package com.bradaro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradaro.ougugourmet.entity.FavoritesDatil;
import com.valterel.gztv.R;

import java.util.List;

/**
 * 收藏的餐厅列表
 */
public class CollectListAdapter extends BaseAdapter {
	private Context context;
	private List<FavoritesDatil> list;
	private BitmapUtils bitmapUtils;

	public CollectListAdapter(Context context, List<FavoritesDatil> list) {
		this.context = context;
		this.list = list;
		bitmapUtils = new BitmapUtils(context);
	}

	public void mySetDataChange(List<FavoritesDatil> list) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.collect_item, null);
		}
		FavoritesDatil favorite = list.get(position);
		bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_photo), favorite.getPicture() + "");
		((TextView) convertView.findViewById(R.id.tv_name)).setText(favorite.getName());
		((TextView) convertView.findViewById(R.id.tv_address)).setText(favorite.getAddress());
		return convertView;
	}
}
