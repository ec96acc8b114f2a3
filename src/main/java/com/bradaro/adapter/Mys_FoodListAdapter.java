/*
 * Shows articles as food_item rows, taking the list straight from an Article reply's result.
 * mySetDataChange(Article) unwraps a newer reply the same way and hands its list to the base
 * adapter. The type string only decides whether the author's nickname is filled.
 */
package com.bradaro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradaro.ougugourmet.entity.Article;
import com.bradaro.ougugourmet.entity.ArticlesBody;
import com.valterel.gztv.R;
import com.valterel.gztv.util.widget.MyBaseAdapter;

/**
 * 美食记列表：type为"myFood"（我的美食记）或"lovedFood"（喜欢的美食，另显示作者昵称）
 */
public class Mys_FoodListAdapter extends MyBaseAdapter<ArticlesBody> {
	private String type;
	private BitmapUtils bitmapUtils;

	public Mys_FoodListAdapter(Context context, Article article, String type) {
		// The reply must already hold a result, because getResult() is dereferenced at once.
		super(context, article.getResult().getArticles());
		this.type = type;
		bitmapUtils = new BitmapUtils(context);
	}

	public void mySetDataChange(Article article) {
		// A new reply replaces the rows through the base adapter's list overload, so the same
		// result rule applies here.
		mySetDataChange(article.getResult().getArticles());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.food_item, null);
		}
		ArticlesBody body = list.get(position);
		// Appending an empty string passes the text "null" instead of null when the article has no
		// photo.
		bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_photo), body.getPhoto() + "");
		((TextView) convertView.findViewById(R.id.tv_content)).setText(body.getContent());
		((TextView) convertView.findViewById(R.id.tv_name)).setText("lovedFood".equals(type) ? body.getNickName() : "");
		((TextView) convertView.findViewById(R.id.tv_shop)).setText(body.getRestname());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(body.getCreatedTime());
		((TextView) convertView.findViewById(R.id.tv_like)).setText(body.getFavoriteCount());
		return convertView;
	}
}
