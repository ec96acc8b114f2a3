/*
 * Image news detail screen: reads the ImageNewsListItemModel passed in the intent, shows its
 * title, shows its picture when it has one, and loads its page through
 * NewsContentActivity.showPage.
 */
package com.valterel.gztv.news;

import net.tsz.afinal.FinalBitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.news.model.ImageNewsListItemModel;

/**
 * NewsImageNewsDetailActivity.<br/>
 * 图片新闻：标题、图片与链接页面.<br/>
 * extra：ImageNewsListItemModel
 */
public class NewsImageNewsDetailActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.news_image_news_detail_activity);
		setTitle("图片新闻");
		// The extra must be present, because the title line below dereferences the model straight
		// away.
		ImageNewsListItemModel model = (ImageNewsListItemModel) getIntent().getSerializableExtra(
				"ImageNewsListItemModel");
		((TextView) findViewById(R.id.news_detail_title)).setText(model.getNewsTitleString());
		// The picture is fetched only for a non-empty address; otherwise the image view keeps
		// whatever the layout gives it.
		if (!TextUtils.isEmpty(model.getImageSrcString())) {
			FinalBitmap.create(this).display(findViewById(R.id.news_detail_image), model.getImageSrcString());
		}
		NewsContentActivity.showPage((WebView) findViewById(R.id.news_detail_webview), model.getLink(),
				model.getNewsIdString());
	}
}
