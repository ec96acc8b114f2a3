/*
 * Binds NumberMainModel entries to detail rows that show a logo, a title and a phone number. It
 * reads straight from the list passed in, so new rows appear when the owner appends to that list
 * and calls notifyDataSetChanged. Row views are reused through a ViewHolder kept in each view's
 * tag. Logos load through FinalBitmap, with the same drawable used while loading and on failure.
 */
package com.valterel.gztv.number;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valterel.gztv.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class NumberDetailAdapter extends BaseAdapter{
	private List<NumberMainModel> mNumberModelList;

	private LayoutInflater mLayoutInflater;
	private FinalBitmap fb;
	public NumberDetailAdapter(Context context, List<NumberMainModel> list) {
		mLayoutInflater = (LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mNumberModelList = list;
		fb = FinalBitmap.create(context); // 初始化FinalBitmap模块
		fb.configLoadingImage(R.drawable.smalllogo);// 设置默认加载图片
		fb.configLoadfailImage(R.drawable.smalllogo);// 设置加载失败图片

	}

	@Override
	public int getCount() {
		return mNumberModelList.size();
	}

	@Override
	public Object getItem(int position) {
		return mNumberModelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;

		// Only new views are inflated and searched for their children; a recycled view brings its
		// holder in the tag, which skips the findViewById calls on every scroll.
		if( convertView == null )
		{
			holder = new ViewHolder();

			convertView = mLayoutInflater.inflate(R.layout.number_detail_list_item, null);

			holder.logo = (ImageView)convertView.findViewById(R.id.number_main_logo);
			holder.titleTextView = (TextView)convertView.findViewById(R.id.number_main_tx);			
			holder.tel = (TextView)convertView.findViewById(R.id.number_main_number);			
			
			convertView.setTag(holder);
		}
		else
		{

			holder = (ViewHolder)convertView.getTag();
		}
		NumberMainModel model = mNumberModelList.get(position);
		holder.titleTextView.setText(model.getTitle());
		holder.tel.setText(model.getTell());
		// Runs on every bind, recycled rows included, so a reused ImageView is asked for the
		// current row's logo rather than keeping the previous one.
		fb.display(holder.logo, model.getLogo());
		return convertView;

	}

	static class ViewHolder {
		TextView titleTextView;
		TextView tel;
		ImageView logo;
	}
}
