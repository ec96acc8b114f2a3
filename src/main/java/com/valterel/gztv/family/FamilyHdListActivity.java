/*
 * Shows a paged list of sign-up activity records and opens a tapped row's link in a web page
 * activity. onCreate binds the list to an adapter that shares mModels, then calls StartTask for
 * page 1. The scroll listener calls StartTask again when the list settles with its last row
 * visible and mPageNum is still below page. StartTask raises mPageNum before the background task
 * reads it, the task's getData stores the response in the shared field model, and the success
 * callback appends it to mModels and refreshes the adapter.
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
import com.valterel.gztv.mainPage.ShowAdvWebAcitivity;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.disclosure.http.BaseTask;
import com.valterel.gztv.family.adapter.FamilyHdAdapter;
import com.valterel.gztv.family.http.RestService;
import com.valterel.gztv.family.model.HdModel;

import java.util.ArrayList;

/**
 * 我的报名-活动列表
 */
public class FamilyHdListActivity extends BaseActivity{
	/**
	 * Number of the last page requested; it starts at 0 so the first StartTask asks for page 1.
	 */
	private int mPageNum=0;
	/**
	 * Page count estimated from the rows loaded so far; scrolling stops loading once mPageNum
	 * reaches it.
	 */
	private int page;
	private ListView mListiew;
	private ArrayList<HdModel> mModels;
	private BaseDataModel<ArrayList<HdModel>> model;
	private FamilyHdAdapter mAdapter;
	private View mFootView;
	/**
	 * Written by onScroll and read by onScrollStateChanged, so a fetch only starts when the last
	 * row was visible on the latest scroll.
	 */
	private boolean isRefreshFoot;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.family_material);
		setTitle("我的报名");
		mListiew = (ListView) findViewById(R.id.family_material_list);
		mModels = new ArrayList<HdModel>();
		mAdapter = new FamilyHdAdapter(this, mModels);
		mFootView=LayoutInflater.from(this).inflate(R.layout.news_comment_more_layout, null);
		mListiew.getFooterViewsCount();
		mListiew.setAdapter(mAdapter);
		StartTask();
		mListiew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent=new Intent();
				intent.setClass(FamilyHdListActivity.this,ShowAdvWebAcitivity.class);
				// position indexes mModels directly, which works because the adapter was built on
				// this same list.
				intent.putExtra("URL",mModels.get(position).getLink());
				FamilyHdListActivity.this.startActivity(intent);
			}
		});
		//列表滚动到底部时加载下一页
		mListiew.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch(scrollState){
				//惯性滑动
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					//静止
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// FLING falls through to this check, so either settling state can start the
					// next page.
					if(isRefreshFoot){
						if(mPageNum<page){
							StartTask();
						}
					}
					break;
					//触摸滑动
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					break;
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// With rows 10 to 14 shown out of 15 (10 + 5 == 15), the last row is on screen.
				if(firstVisibleItem+visibleItemCount==totalItemCount){
					isRefreshFoot = true;
				}else{
					isRefreshFoot = false;
				}
			}
		});
	}
	
	/**
	 * 异步请求报名列表数据
	 */
	private void StartTask() {
		// Raised before the task is built so getData sends the new page number.
		mPageNum++;
		CommetTask task = null;
		// Page 1 empties the list and shows a progress message; later pages load without one.
		if (this.mPageNum == 1) {
			if (mModels==null)
				mModels = new ArrayList<HdModel>();
			mModels.clear();
			task = new CommetTask("数据加载中，请稍后...", this);
		} else {
			task = new CommetTask(this);
		}
		task.execute(new Runnable() {
			@Override
			public void run() {
				// A null response or null data is treated as the end of the list.
				if(model!=null&&model.getData()!=null){
					mModels.addAll(model.getData());
					// A count that is not a multiple of 20 rounds up to pages: 45 rows gives 3. A
					// multiple of 20 (a full last page) allows one page more: 40 rows gives 3.
					if(mModels.size()%20!=0){
						page=mModels.size() / 20 + 1;
					}
					else{
						page=mModels.size() / 20 + 1;
					}
					mAdapter.notifyDataSetChanged();
					// After page 1 returns 20 rows, page is 2 and mPageNum is 1, so more can load;
					// with 15 rows both are 1.
					if(page==mPageNum){
						mListiew.removeFooterView(mFootView);
					}
				}else{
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
	
	 /**
	 * class:异步请求报名列表数据
	 */
	class CommetTask extends BaseTask{
		public CommetTask(Context c) {
			super(c);
		}
		public CommetTask(String message, Context c) {
			super(message,c);
		}
		@Override
		public String getData() throws Exception {
			// The result goes into the shared field model and null is returned; the callbacks
			// given to execute read model afterwards.
			model=RestService.getBmList(mPageNum);
			return null;
		}

		@Override
		public void onStateError(String returnString) {
		}
	}
	
}
