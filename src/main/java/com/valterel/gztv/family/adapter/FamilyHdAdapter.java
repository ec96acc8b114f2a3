/*
 * Shows HdModel items in the family_decoration_list_item row layout. Each row shows the title, the
 * image, and the event time in the field the other adapters use for the address. The layout's
 * phone field is hidden on every bind. Rows recycle through ViewHolder tags, and images load
 * through FinalBitmap with news_list_pic shown while loading and on failure.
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
import com.valterel.gztv.family.model.HdModel;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 加载数据的Adapter，
 *
 */
public class FamilyHdAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private List<HdModel> mModelList;
	private FinalBitmap fb;

	public FamilyHdAdapter(Context context, List<HdModel> modelList) {
		this.mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mModelList = modelList;
		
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Inflate and cache the child views only when there is no row to recycle.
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
		
		HdModel model = mModelList.get(position);
		
		holder.titleTextView.setText(model.getTitle());
		// The event time is prefixed "活动时间："; a null value shows as "null".
		holder.addressTextView.setText("活动时间：" + model.getEvent_time());
		// HdModel supplies no phone here; GONE also frees the field's space in the row instead of
		// leaving a blank gap.
		holder.telTextView.setVisibility(View.GONE);		
		
		// The image URL comes from getImg, not getLogo_img as in the FamilyMaterialModel adapters.
		fb.display(holder.logoImageView, model.getImg());
		
		return convertView;
	}

	static class ViewHolder {
		TextView titleTextView;
		ImageView logoImageView;
		TextView addressTextView;
		TextView telTextView;
	}
}
