/*
 * Shows a restaurant's comments as dis_item rows through the static bindComment. Any layout passed
 * to bindComment must hold iv_icon as a CircularImage plus the tv_name, tv_content and tv_time
 * text views, or the casts fail.
 */
package com.bradaro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradaro.ougugourmet.entity.CommentssComments;
import com.bradaro.view.CircularImage;
import com.valterel.gztv.R;
import com.valterel.gztv.util.widget.MyBaseAdapter;

import java.util.List;

/**
 * 餐厅的评论列表（列表可为null）
 */
public class DissListAdapter extends MyBaseAdapter<CommentssComments> {
	private BitmapUtils bitmapUtils;

	public DissListAdapter(Context context, List<CommentssComments> list) {
		super(context, list);
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dis_item, null);
		}
		// Every row is rebound in full, so a recycled view never keeps text from the comment it
		// showed before.
		bindComment(bitmapUtils, convertView, list.get(position));
		return convertView;
	}

	/** 评论行：头像、昵称、内容、时间（与美食的评论行共用） */
	static void bindComment(BitmapUtils bitmapUtils, View row, CommentssComments comment) {
		CircularImage icon = (CircularImage) row.findViewById(R.id.iv_icon);
		// An empty or null icon shows personal_main_pic, which also replaces any avatar left in a
		// recycled row.
		if (!TextUtils.isEmpty(comment.getIcon())) {
			bitmapUtils.display(icon, comment.getIcon());
		} else {
			icon.setImageResource(R.drawable.personal_main_pic);
		}
		((TextView) row.findViewById(R.id.tv_name)).setText(comment.getNickName());
		((TextView) row.findViewById(R.id.tv_content)).setText(comment.getContent());
		((TextView) row.findViewById(R.id.tv_time)).setText(comment.getCreatedTime());
	}
}
