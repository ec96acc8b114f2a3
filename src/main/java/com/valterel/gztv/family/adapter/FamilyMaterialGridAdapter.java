/*
 * Grid adapter that shows one image per URL in the list, loading each image asynchronously with
 * FinalBitmap. The same placeholder drawable is set for both the loading state and a failed load,
 * so a cell never shows blank.
 */
package com.valterel.gztv.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valterel.gztv.R;
import com.valterel.gztv.util.widget.MyBaseAdapter;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 详情页图片宫格的Adapter
 */
public class FamilyMaterialGridAdapter extends MyBaseAdapter<String> {

	private FinalBitmap fb;

	public FamilyMaterialGridAdapter(Context context, ArrayList<String> urlList) {
		super(context, urlList);
		this.fb = FinalBitmap.create(context);
		this.fb.configLoadingImage(R.drawable.news_list_pic);
		this.fb.configLoadfailImage(R.drawable.news_list_pic);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 宫格项就是一张图片
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.family_material_detail_grid_item, null);
		}
		// The inflated item root is itself the ImageView; a recycled view is reused as is and just
		// gets the URL for its new position.
		fb.display((ImageView) convertView, list.get(position));
		return convertView;
	}
}
