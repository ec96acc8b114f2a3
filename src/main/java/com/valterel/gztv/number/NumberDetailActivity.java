/*
 * Shows the second-level list of entries for one parent item. It reads a parent id and title from
 * the launching intent, fetches the child entries for that id through RestService.getDetailList,
 * and shows them with NumberDetailAdapter. The task's getData stores the parsed reply in the field
 * model. The first callback handed to the task then copies that data into mModels, the same list
 * the adapter reads, and refreshes the view. Tapping a row forwards that row's logo, title, phone
 * and introduction to NumberDetailInsideActivity.
 */
package com.valterel.gztv.number;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.disclosure.http.BaseTask;

import java.util.ArrayList;

public class NumberDetailActivity extends BaseActivity{

	private ListView mListView;
	private NumberDetailAdapter mAdapter;
	/**
	 * Same list object given to mAdapter, so rows appear only after the callback appends to it and
	 * notifies the adapter.
	 */
	private ArrayList<NumberMainModel> mModels;
	private BaseDataModel<ArrayList<NumberMainModel>> model;
	private String pid;
	private String biaoti;
	private String mCustomerCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.number_main_layout);
		mListView = (ListView)findViewById(R.id.number_list);
		mModels = new ArrayList<NumberMainModel>();
		mAdapter = new NumberDetailAdapter(NumberDetailActivity.this, mModels);
		mListView.setAdapter(mAdapter);
		
		Intent it=getIntent();
		// Both extras are set by NumberMainActivity's click handler; getStringExtra yields null
		// when an extra is absent, and a null pid would then go into the request map.
		pid=it.getStringExtra("pid");
		biaoti=it.getStringExtra("biaoti");
		setTitle(biaoti);
		StartTask();
		
		mListView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(NumberDetailActivity.this,NumberDetailInsideActivity.class);
				// These keys must match the ones NumberDetailInsideActivity reads; the phone
				// number travels under "tell".
				intent.putExtra("logo", mModels.get(position).getLogo());
				intent.putExtra("title", mModels.get(position).getTitle());
				intent.putExtra("tell", mModels.get(position).getTell());
				intent.putExtra("intro", mModels.get(position).getIntro());
				startActivity(intent);
			}
		});
		
	}
	private void StartTask(){
		CommetTask task = new CommetTask("数据加载中，请稍后...", this);
		task.execute(new Runnable[] { new Runnable() {
			@Override
			public void run() {
				// RestService returns null after any error, and the wrapper's data may also be
				// null, so this guard leaves the list empty instead of throwing.
				if (model != null && model.getData() != null) {
					mModels.addAll(model.getData());
					mAdapter.notifyDataSetChanged();
				}					
			}
		}, new Runnable() {
			
			@Override
			public void run() {
			}
		} });
	}
	
	class CommetTask extends BaseTask
	{
		public CommetTask(Context context) {
			super(context);
		}

		public CommetTask(String resString, Context context) {
			super(resString, context);
		}

		@Override
		public String getData() throws Exception {
			// The result goes into the activity field rather than being returned; the first
			// callback in StartTask reads it from there.
			model = RestService.getDetailList(pid);
			return null;
		}

		@Override
		public void onStateError(String resString) {
		}

	}
   
}
