/*
 * Shows the tag entries of a Tags result as list rows that alternate sides, each row filling one
 * half with the tag text and with the string that hanyu.getStringPinYin returns for that text. The
 * constructor captures the tag list once. getCount and getView then read it by position. A
 * ViewHolder kept as each row's tag lets recycled rows skip their view lookups.
 */
package com.bradaro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevel.Hanyu;
import com.bradaro.ougugourmet.entity.Tags;
import com.bradaro.ougugourmet.entity.TagssTags;
import com.valterel.gztv.R;

import java.util.List;

public class ShangAdapter extends BaseAdapter {

	private Context context;
	private List<TagssTags> tagsList;
	private Hanyu hanyu;
	/**
	 * tags and tags.getResult() must be non-null, or construction throws a NullPointerException;
	 * the returned list reference itself is kept, not copied here.
	 */
	public ShangAdapter(Context context, Tags tags) {
		super();
		this.context = context;
		this.tagsList = tags.getResult().getTags();
		this.hanyu = new Hanyu();
	}

	@Override
	public int getCount() {
		
		return tagsList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return 0;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row inflates shang_item and caches its eight child views in a new holder; a
		// recycled row reads its holder back from getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shang_item, null);
			holder.llleft = (LinearLayout) convertView.findViewById(R.id.llleft);
			holder.llright = (LinearLayout) convertView.findViewById(R.id.llright);
			holder.tvleft = (TextView) convertView.findViewById(R.id.tvleft);
			holder.tvleftPin = (TextView) convertView.findViewById(R.id.tvleftPin);
			holder.tvright = (TextView) convertView.findViewById(R.id.tvright);
			holder.tvrightPin = (TextView) convertView.findViewById(R.id.tvrightPin);
			holder.ivleft = (ImageView) convertView.findViewById(R.id.ivleft);
			holder.ivright = (ImageView) convertView.findViewById(R.id.ivright);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both halves are reset on every call because a recycled row may last have shown the other
		// side. Even positions fill the right half and odd ones the left; for example, position 3
		// gives 3 % 2 = 1 and fills tvleft and tvleftPin.
		if (position % 2 == 0) {
			holder.llleft.setVisibility(View.GONE);
			holder.llright.setVisibility(View.VISIBLE);
			holder.ivleft.setVisibility(View.GONE);
			holder.ivright.setVisibility(View.VISIBLE);
			holder.tvright.setText(tagsList.get(position).getText());
			String pinyin = hanyu.getStringPinYin(tagsList.get(position).getText());
			holder.tvrightPin.setText(pinyin);
		}else {
			holder.llleft.setVisibility(View.VISIBLE);
			holder.llright.setVisibility(View.GONE);
			holder.ivleft.setVisibility(View.VISIBLE);
			holder.ivright.setVisibility(View.GONE);
			holder.tvleft.setText(tagsList.get(position).getText());
			String pinyin = hanyu.getStringPinYin(tagsList.get(position).getText());
			holder.tvleftPin.setText(pinyin);
		}
		return convertView;
	}
	/**
	 * Holds the looked-up child views so a reused row needs no further findViewById calls.
	 */
	private static class ViewHolder {
		private LinearLayout llleft,llright;
		private TextView tvleft,tvleftPin,tvright,tvrightPin;
		private ImageView ivleft,ivright;
	}
}
