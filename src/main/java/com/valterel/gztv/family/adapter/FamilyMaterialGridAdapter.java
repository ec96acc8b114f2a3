package com.valterel.gztv.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valterel.gztv.R;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 详情页图片宫格的Adapter
 */
public class FamilyMaterialGridAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private ArrayList<String> mUrlList;
	private FinalBitmap fb;

	public FamilyMaterialGridAdapter(Context context, ArrayList<String> urlList) {
		this.mLayoutInflater = LayoutInflater.from(context);
		mUrlList = urlList;
		this.fb = FinalBitmap.create(context);
		this.fb.configLoadingImage(R.drawable.news_list_pic);
		this.fb.configLoadfailImage(R.drawable.news_list_pic);
	}

	@Override
	public int getCount() {
		return mUrlList.size();
	}

	@Override
	public Object getItem(int position) {
		return mUrlList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 宫格项就是一张图片
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.family_material_detail_grid_item, null);
		}
		fb.display((ImageView) convertView, mUrlList.get(position));
		return convertView;
	}
}
