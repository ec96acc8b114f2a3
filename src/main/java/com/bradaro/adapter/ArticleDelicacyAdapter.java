/*
 * Shows an article's comments in a list that starts empty and grows page by page. Each row is
 * filled by DissListAdapter.bindComment, so comment_item must carry the same view ids as the
 * restaurant comment rows.
 */
package com.bradaro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.BitmapUtils;
import com.bradaro.ougugourmet.entity.ArticleComment;
import com.bradaro.ougugourmet.entity.CommentssComments;
import com.valterel.gztv.R;
import com.valterel.gztv.util.widget.MyBaseAdapter;

import java.util.ArrayList;

/**
 * 美食的评论列表
 */
public class ArticleDelicacyAdapter extends MyBaseAdapter<CommentssComments> {
	private BitmapUtils bitmapUtils;

	public ArticleDelicacyAdapter(Context context, ArticleComment comment) {
		// Starts from a new list owned by the adapter, so addMore appends to it and never to a
		// caller's list.
		super(context, new ArrayList<CommentssComments>());
		bitmapUtils = new BitmapUtils(context);
		addMore(comment);
	}

	/** 在列表后加上这些评论 */
	public void addMore(ArticleComment comment) {
		// A null reply or a null comment list appends nothing, but the list is still refreshed.
		if (comment != null && comment.getResult().getComments() != null) {
			list.addAll(comment.getResult().getComments());
		}
		notifyDataSetChanged();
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
