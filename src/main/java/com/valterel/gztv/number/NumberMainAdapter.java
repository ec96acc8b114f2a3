/*
 * Binds category entries to rows that show only a logo and a title, reusing row views through a
 * ViewHolder stored in each view's tag. The list is held by reference, so entries the activity
 * appends become visible after notifyDataSetChanged. Logos load through FinalBitmap, and the small
 * logo drawable shows both while loading and when loading fails.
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

public class NumberMainAdapter extends BaseAdapter{
	private List<NumberMainModel> mNumberModelList;

	private LayoutInflater mLayoutInflater;
	private FinalBitmap fb;
	public NumberMainAdapter(Context context, List<NumberMainModel> list) {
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
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;

		if( convertView == null )
		{
			holder = new ViewHolder();

			// With a null parent, the layout params on the item's root are not resolved against
			// the ListView.
			convertView = mLayoutInflater.inflate(R.layout.number_main_list_item, null);

			holder.logo = (ImageView)convertView.findViewById(R.id.number_main_logo);
			holder.titleTextView = (TextView)convertView.findViewById(R.id.number_main_tx);			
			
			convertView.setTag(holder);
		}
		else
		{

			holder = (ViewHolder)convertView.getTag();
		}
		NumberMainModel model = mNumberModelList.get(position);
		holder.titleTextView.setText(model.getTitle());
		fb.display(holder.logo,model.getLogo());
		return convertView;

	}

	static class ViewHolder {
		TextView titleTextView;
		ImageView logo;
	}
}
