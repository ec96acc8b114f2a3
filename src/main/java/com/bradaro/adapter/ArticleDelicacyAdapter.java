package com.bradaro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;
import com.bradaro.ougugourmet.entity.ArticleComment;
import com.bradaro.ougugourmet.entity.CommentssComments;
import com.valterel.gztv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食的评论列表
 */
public class ArticleDelicacyAdapter extends BaseAdapter {
	private Context context;
	private List<CommentssComments> list = new ArrayList<CommentssComments>();
	private BitmapUtils bitmapUtils;

	public ArticleDelicacyAdapter(Context context, ArticleComment comment) {
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
		addMore(comment);
	}

	/** 在列表后加上这些评论 */
	public void addMore(ArticleComment comment) {
		if (comment != null && comment.getResult().getComments() != null) {
			list.addAll(comment.getResult().getComments());
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
		}
		DissListAdapter.bindComment(bitmapUtils, convertView, list.get(position));
		return convertView;
	}
}
