/*
 * Lists the user's favourite family-material items page by page and opens FamilyDetailActivity for
 * a tapped row. StartTask raises mPageNum and runs a CommetTask whose getData stores that page in
 * model. The first Runnable appends the page to mModels, which the adapter shares, and recomputes
 * page. When a scroll stops at the bottom of the list, the next page is loaded as long as mPageNum
 * is still below page.
 */
package com.valterel.gztv.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.disclosure.http.BaseTask;
import com.valterel.gztv.family.adapter.FamilyFavAdapter;
import com.valterel.gztv.family.http.RestService;
import com.valterel.gztv.family.model.FamilyMaterialModel;

import java.util.ArrayList;

public class FamilyFavoriteListActivity extends BaseActivity {
	/**
	 * The last page requested; 0 before any load, and raised before each request, so the first
	 * request asks for page 1.
	 */
	private int mPageNum = 0;
	/**
	 * Set by onScroll when the last item is visible; onScrollStateChanged reads it.
	 */
	private boolean isRefreshFoot;
	private ListView mListiew;
	private FamilyFavAdapter mAdapter;
	private View mFootView;
	private ArrayList<FamilyMaterialModel> mModels;
	private BaseDataModel<ArrayList<FamilyMaterialModel>> model;
	/**
	 * The page limit worked out from how many items have arrived.
	 */
	private int page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.family_material);
		setTitle("我的收藏");

		mListiew = (ListView) findViewById(R.id.family_material_list);
		mModels = new ArrayList<FamilyMaterialModel>();
		mAdapter = new FamilyFavAdapter(this, mModels);

		mFootView = LayoutInflater.from(this).inflate(
				R.layout.news_comment_more_layout, null);
		mListiew.getFooterViewsCount();
		mListiew.setAdapter(mAdapter);
		StartTask();
		mListiew.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(FamilyFavoriteListActivity.this,
						FamilyDetailActivity.class);
				// position indexes mModels directly, since the list has no header views.
				intent.putExtra("id", mModels.get(position).getId());
				intent.putExtra("type", mModels.get(position).getType());
				FamilyFavoriteListActivity.this.startActivity(intent);
			}
		});

		mListiew.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any state other than a finger drag, idle or fling, can start the next load when
				// the bottom is visible and more pages are allowed.
				if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					if (isRefreshFoot && mPageNum < page) {
						StartTask();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// For example, first visible 15 plus 5 visible equals a total of 20, so the last
				// row is on screen.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isRefreshFoot = true;
				} else {
					isRefreshFoot = false;
				}
			}
		});

	}

	private void StartTask() {
		CommetTask task;
		mPageNum++;
		// The first page clears the list and uses the constructor that takes a loading message;
		// later pages use the plain one.
		if (mPageNum == 1) {
			if (mModels == null) {
				mModels = new ArrayList<FamilyMaterialModel>();
			}
			mModels.clear();
			task = new CommetTask("数据加载中，请稍后...", this);
		} else {
			task = new CommetTask(this);
		}
		task.execute(new Runnable() {
			@Override
			public void run() {
				if (model != null && model.getData() != null) {
					mModels.addAll(model.getData());
					// page is size / 20 + 1: 20 items give 2, which allows another request, while
					// 25 items give 2, and after the second page that equals mPageNum and stops
					// paging.
					if ((mModels.size() % 20) != 0) {
						page = (mModels.size() / 20) + 1;
					} else {
						page = mModels.size() / 20 + 1;
					}
					mAdapter.notifyDataSetChanged();
					// The footer view is removed once the computed limit equals the page just
					// loaded, or when a load fails or returns nothing.
					if (page == mPageNum) {
						mListiew.removeFooterView(mFootView);
					}
				} else {
					mListiew.removeFooterView(mFootView);
				}
			}
		}, new Runnable() {
			@Override
			public void run() {
				mListiew.removeFooterView(mFootView);
			}
		});
	}

	class CommetTask extends BaseTask {
		public CommetTask(Context context) {
			super(context);
		}

		public CommetTask(String res, Context context) {
			super(res, context);
		}

		@Override
		public void onStateError(String state) {
		}

		@Override
		public String getData() throws Exception {
			// Fetches the page numbered by mPageNum as it is when getData runs; StartTask has
			// already raised it.
			model = RestService.getFavoriteList(mPageNum);
			return null;
		}
	}

}
