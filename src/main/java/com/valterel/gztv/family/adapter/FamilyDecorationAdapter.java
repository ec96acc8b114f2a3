/*
 * Shows a list of FamilyMaterialModel entries, each row with title, logo, address and phone. Rows
 * are recycled through a ViewHolder kept as the row's tag. Logos load through FinalBitmap, which
 * shows news_list_pic while loading and when loading fails. The list is held by reference and must
 * not be null, because getCount reads its size directly.
 */
package com.valterel.gztv.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.family.model.FamilyMaterialModel;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 加载数据的Adapter，
 *
 */
public class FamilyDecorationAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<FamilyMaterialModel> mModelList;
	private FinalBitmap fb;

	public FamilyDecorationAdapter(Context context, List<FamilyMaterialModel> modelList) {
		this.mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mModelList = modelList;
		
		// One FinalBitmap per adapter, configured once here and shared by every row.
		this.fb=FinalBitmap.create(context);// 初始化FinalBitmap模块 
        this.fb.configLoadingImage(R.drawable.news_list_pic);  
        this.fb.configLoadfailImage(R.drawable.news_list_pic);  
	}

	@Override
	public int getCount() {
		return mModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return mModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A null convertView means there is no row to recycle: inflate one, look up its children
		// once and store them in the tag. Otherwise the tag hands them back without another
		// findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.family_decoration_list_item,
					null);
			
			holder.titleTextView = (TextView) convertView.findViewById(R.id.family_title);
			holder.logoImageView = (ImageView) convertView.findViewById(R.id.family_logo);
			holder.addressTextView = (TextView) convertView.findViewById(R.id.family_address);
			holder.telTextView = (TextView) convertView.findViewById(R.id.family_tel);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		FamilyMaterialModel model = mModelList.get(position);
		
		holder.titleTextView.setText(model.getTitle());
		// String concatenation prints a null address or phone as "null" after the label.
		holder.addressTextView.setText("地址：" + model.getAddr());
		holder.telTextView.setText("电话：" + model.getTel());
		
		// Called on every bind, so a recycled row's ImageView is pointed at the new item's logo
		// URL.
		fb.display(holder.logoImageView, model.getLogo_img());
		
		return convertView;
	}

	static class ViewHolder {
		TextView titleTextView;
		ImageView logoImageView;
		TextView addressTextView;
		TextView telTextView;
	}
}
