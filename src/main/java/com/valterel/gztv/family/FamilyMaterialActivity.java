/*
 * Shows a paged list of material listings with a "load more" footer. StartTask advances mPageNum
 * and runs a CommetTask whose getData stores one page in model. The success runnable appends it to
 * mModels, which the adapter shares, and works out the page bound. The scroll listener calls
 * StartTask again when scrolling stops at the list end while mPageNum is still below that bound,
 * and the footer is removed once the last page is reached or a request fails.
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
import com.valterel.gztv.family.adapter.FamilyMaterialAdapter;
import com.valterel.gztv.family.http.RestService;
import com.valterel.gztv.family.model.FamilyMaterialModel;

import java.util.ArrayList;

public class FamilyMaterialActivity extends BaseActivity {
	private BaseDataModel<ArrayList<FamilyMaterialModel>> model;
	private ArrayList<FamilyMaterialModel> mModels;
	private FamilyMaterialAdapter mAdapter;
	private ListView mListiew;
	/**
	 * Last page requested; 0 before the first request, so the first StartTask asks for page 1.
	 */
	private int mPageNum = 0;

	private View mFootView;
	private boolean isRefreshFoot;
	/**
	 * Page bound derived from the item count as size/20 + 1; loading continues while mPageNum is
	 * below it.
	 */
	private int page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setInitSecondLayout(R.layout.family_material);
		setTitle("建材天地");
		mListiew = (ListView) findViewById(R.id.family_material_list);
		mModels = new ArrayList<FamilyMaterialModel>();
		mAdapter = new FamilyMaterialAdapter(this, mModels);
		mFootView = LayoutInflater.from(this).inflate(
				R.layout.news_comment_more_layout, null);
		// The footer is added before setAdapter so the ListView wraps the adapter with it.
		if (mListiew.getFooterViewsCount() == 0) {
			mListiew.addFooterView(mFootView);
		}
		mListiew.setAdapter(mAdapter);
		StartTask();

		mListiew.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Positions past the data are the footer row, which opens nothing.
				if (arg2 >= mModels.size()) {
					return; // 页尾“加载更多”
				}
				Intent intent=new Intent();
				intent.setClass(FamilyMaterialActivity.this, FamilyDetailActivity.class);
				intent.putExtra("id", mModels.get(arg2).getId());
				intent.putExtra("type", mModels.get(arg2).getType());
				startActivity(intent);
			}
		});

		mListiew.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any state other than touch scrolling counts, so both idle and fling can start a
				// request.
				if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					if (isRefreshFoot) {
						if (mPageNum < page) {
							// StartTask advances mPageNum itself
							StartTask();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
					isRefreshFoot = true;
				} else {
					isRefreshFoot = false;
				}
			}
		});

	}

	private void StartTask() {
		mPageNum++;
		CommetTask task;
		// Page 1 clears the list and shows a blocking message; later pages load without one.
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
					// Example: a first page of 20 gives page 2, above mPageNum 1, so the footer
					// stays; a second page of 13 makes 33 items, page 2 equals mPageNum 2, and the
					// footer goes. A full second page of 20 would give page 3 and keep loading.
					if (mModels.size() % 20 != 0) {
						page = mModels.size() / 20 + 1;
					} else {
						page = mModels.size() / 20 + 1;
					}
					mAdapter.notifyDataSetChanged();
					if (page == mPageNum) {
						mListiew.removeFooterView(mFootView);
					}

				} else {
					// A null result or null data is treated as the end of the list.
					mListiew.removeFooterView(mFootView);
				}
			}
		},

		new Runnable() {// 服务端异常回调方法
					@Override
					public void run() {
						mListiew.removeFooterView(mFootView);
					}
				});
	}

	/**
	 * getData writes the shared model field, which the runnables passed to execute then read.
	 */
	class CommetTask extends BaseTask {
		public CommetTask(String res, Context context) {
			super(res, context);
		}

		public CommetTask(Context context) {
			super(context);
		}

		@Override
		public String getData() throws Exception {
			model = RestService
					.getMaterialList(mPageNum);
			return null;
		}

		@Override
		public void onStateError(String resString) {
		}

	}
}
