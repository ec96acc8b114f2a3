/*
 * Adapter for search results, one row per FamilyMaterialModel, showing title, phone and a logo
 * loaded asynchronously by FinalBitmap. The second text line depends on the model's type:
 * companies show their address and all other types show the dealer held in attr. Rows are inflated
 * once and reused, so every field is set on each call.
 */
package com.valterel.gztv.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.family.model.FamilyMaterialModel;
import com.valterel.gztv.util.widget.MyBaseAdapter;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 搜索结果的Adapter：公司显示地址，品牌显示经销商
 */
public class FamilySearchAdapter extends MyBaseAdapter<FamilyMaterialModel> {

	private FinalBitmap fb;

	public FamilySearchAdapter(Context context, ArrayList<FamilyMaterialModel> modelList) {
		super(context, modelList);
		this.fb = FinalBitmap.create(context);
		this.fb.configLoadingImage(R.drawable.news_list_pic);
		this.fb.configLoadfailImage(R.drawable.news_list_pic);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.family_search_item, null);
		}
		FamilyMaterialModel model = list.get(position);
		((TextView) convertView.findViewById(R.id.family_title)).setText(model.getTitle());
		TextView addressTextView = (TextView) convertView.findViewById(R.id.family_address);
		// Compared as the string "0", so any other value, including null, takes the dealer branch;
		// a null address or dealer prints as the text "null".
		if ("0".equals(model.getType())) {
			addressTextView.setText("地址：" + model.getAddr());
		} else {
			addressTextView.setText("经销商：" + model.getAttr());
		}
		((TextView) convertView.findViewById(R.id.family_tel)).setText("电话：" + model.getTel());
		// The same placeholder image is used while loading and after a failed load, as set in the
		// constructor.
		fb.display((ImageView) convertView.findViewById(R.id.family_logo), model.getLogo_img());
		return convertView;
	}
}
