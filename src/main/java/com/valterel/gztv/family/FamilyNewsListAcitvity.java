/*
 * Lists family-channel news titles and opens the tapped item's content. A BaseTask fetches the
 * list through RestService.getMainAd in the background and leaves it in resultModel, and its
 * success callback copies the models into mModels and their titles into the adapter. The list
 * position is the shared key between the two, and a tap passes that model's link and id to
 * NewNewsContentActivity.
 */
package com.valterel.gztv.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.disclosure.http.BaseTask;
import com.valterel.gztv.family.http.RestService;
import com.valterel.gztv.news.NewNewsContentActivity;
import com.valterel.gztv.news.model.NewsAdModel;
import com.valterel.gztv.news.model.NewsAdModelResult;

import java.util.ArrayList;

/**
 * 家园资讯：家园频道的新闻列表，点击进入新闻内容
 */
public class FamilyNewsListAcitvity extends BaseActivity {
	private NewsAdModelResult resultModel;
	/**
	 * Filled in the same loop as mAdapter, so position n in the list view is always
	 * mModels.get(n).
	 */
	private ArrayList<NewsAdModel> mModels = new ArrayList<NewsAdModel>();
	private ArrayAdapter<String> mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.family_ui_list_news_layout);
		setTitle("家园资讯");
		ListView listView = (ListView) findViewById(R.id.family_news_list);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NewsAdModel model = mModels.get(position);
				Intent intent = new Intent(FamilyNewsListAcitvity.this, NewNewsContentActivity.class);
				intent.putExtra("linkUrl", model.getLink());
				// Always 0 here; NewNewsContentActivity reads it together with linkUrl and newsId.
				intent.putExtra("contentType", 0);
				intent.putExtra("newsId", model.getId());
				startActivity(intent);
			}
		});

		// onStateError is left empty because getData below always returns null, so the success
		// callback is the only outcome besides an exception.
		new BaseTask(this) {

			@Override
			public void onStateError(String resString) {
			}

			@Override
			public String getData() throws Exception {
				// Runs off the main thread; the result is passed on through the resultModel field
				// and read by the callback once the task finishes.
				resultModel = RestService.getMainAd();
				return null;
			}
		}.execute(new Runnable() {
			@Override
			public void run() {
				// Only errorCode "0" with non-null data fills the list; any other reply, or an
				// exception in getMainAd (no second callback is given), leaves it empty without a
				// message.
				if (resultModel != null && "0".equals(resultModel.getErrorCode()) && resultModel.getData() != null) {
					for (NewsAdModel model : resultModel.getData()) {
						mModels.add(model);
						mAdapter.add(model.getTitle());
					}
				}
			}
		});
	}
}
