/*
 * Lists decoration items twenty to a page and opens FamilyDetailActivity with the tapped item's id
 * and type. StartTask advances mPageNum and runs CommetTask, whose getData stores the fetched page
 * in model. The success runnable appends model's data to mModels, recomputes page from the total
 * count and removes the "more" footer when page equals mPageNum. The scroll listener starts the
 * next load only while mPageNum is below page.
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
import com.valterel.gztv.family.adapter.FamilyDecorationAdapter;
import com.valterel.gztv.family.http.RestService;
import com.valterel.gztv.family.model.FamilyMaterialModel;

import java.util.ArrayList;

/**
 * 描述：家居->精装房
 */
public class FamilyDecorationActivity extends BaseActivity {
	/**
	 * Last page requested; starts at 0 so the first StartTask asks for page 1.
	 */
	private int mPageNum=0;
	private ListView mListiew;
	private ArrayList<FamilyMaterialModel> mModels;
	private FamilyDecorationAdapter mAdapter;
	private BaseDataModel<ArrayList<FamilyMaterialModel>> model;
	private boolean isRefreshFoot;// ListView最后一项
	/**
	 * Page number the list expects next, computed as total items / 20 + 1; e.g. 40 items give 3
	 * and 35 give 2.
	 */
	private int page;
	private View mFootView; //页尾
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.family_material);
		setTitle("贵阳精装");
		mListiew = (ListView) findViewById(R.id.family_material_list);
		mModels = new ArrayList<FamilyMaterialModel>();
		mAdapter = new FamilyDecorationAdapter(FamilyDecorationActivity.this, mModels);
		
		mFootView=LayoutInflater.from(this).inflate(R.layout.news_comment_more_layout, null);
		// The footer goes in before setAdapter, and the count check keeps it from being added
		// twice.
		if (mListiew.getFooterViewsCount()==0) {
			mListiew.addFooterView(mFootView);
		}
		
		mListiew.setAdapter(mAdapter);
		StartTask();
		mListiew.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions at or past the data size belong to the footer, which has no model to
				// open.
				if (position >= mModels.size()) {
					return; // 页尾“加载更多”
				}
				Intent intent=new Intent();
				intent.setClass(FamilyDecorationActivity.this, FamilyDetailActivity.class);
				intent.putExtra("id", mModels.get(position).getId());	
				intent.putExtra("type", mModels.get(position).getType());
				startActivity(intent);
				
			}
		});
		
		mListiew.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Runs when scrolling becomes idle or flings, not during a finger drag.
				if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					if (isRefreshFoot) {
						// E.g. after a first page of 20 items page is 2, so 1 < 2 loads more;
						// after 15 items page is 1 and loading stops.
						if (mPageNum<page) {
							StartTask();
						}
					}
				}
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isRefreshFoot = true;
				} else {
					isRefreshFoot = false;
				}
				
			}
		});
		
	}
	/**
	 * 加载下一页数据，第一页时清空列表
	 */
	private void StartTask() {	
		CommetTask task;
		mPageNum++;
		// Only the first page clears the list and shows a loading message.
		if (mPageNum==1) {
			if (mModels==null) {
				mModels=new ArrayList<FamilyMaterialModel>();
			}
			mModels.clear();
			task=new CommetTask("数据加载中，请稍后...", FamilyDecorationActivity.this);	
		}else {
			task=new CommetTask(FamilyDecorationActivity.this);
		}
	
		task.execute(new Runnable() {

			@Override
			public void run() {
				if (model != null && model.getData() != null) {
					mModels.addAll(model.getData());
					if (mModels.size()%20 !=0) {
						// Trace: a first page of 20 gives page 2, which differs from mPageNum 1,
						// so the footer stays; a first page of 15 gives page 1, so the footer is
						// removed.
						page=mModels.size() / 20 + 1;
					}else {
						page=mModels.size() / 20 + 1;
					}
					mAdapter.notifyDataSetChanged();
					if (page==mPageNum) {
						mListiew.removeFooterView(mFootView);
					}
				}else {
					// Missing data and fetch errors both remove the "more" footer.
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
		
		public CommetTask(String message, Context context) {
			super(message, context);
		}

		@Override
		public String getData() throws Exception {
			// The result goes into the shared field model, which the success runnable in StartTask
			// reads.
			model=RestService.getDecorationList(mPageNum);
			return null;
		}

		@Override
		public void onStateError(String resString) {
			
		}

	}
}
