/*
 * Top-level screen of the number directory. It fetches the main category list through
 * RestService.getMainList and shows it with NumberMainAdapter. Tapping a row opens
 * NumberDetailActivity with that row's id and title. Loading follows the same pattern as the
 * detail screen: getData stores the parsed reply in the field model, and the first callback copies
 * its data into mModels and notifies the adapter.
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

public class NumberMainActivity extends BaseActivity {
	
	private ListView mListView;
	private NumberMainAdapter mAdapter;
	private ArrayList<NumberMainModel> mModels;
	private BaseDataModel<ArrayList<NumberMainModel>> model;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.number_main_layout);
		setTitle("号码通");
	
		mListView = (ListView)findViewById(R.id.number_list);
		mModels = new ArrayList<NumberMainModel>();
		mAdapter = new NumberMainAdapter(NumberMainActivity.this, mModels);
		mListView.setAdapter(mAdapter);
		StartTask();
		
		mListView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					                int position, long id) {
				Intent intent = new Intent();
				intent.setClass(NumberMainActivity.this,NumberDetailActivity.class);
				// The id becomes the pid that the detail screen posts to the sublist request, and
				// "biaoti" becomes that screen's title.
				intent.putExtra("pid",mModels.get(position).getId());
				intent.putExtra("biaoti", mModels.get(position).getTitle());
				startActivity(intent);
			}
			
		});
	}
		
	
	private void StartTask(){
		CommetTask task = new CommetTask("数据加载中，请稍后...", this);
		task.execute(new Runnable[] { new Runnable() {
			@Override
			public void run() {
				// Checks both the wrapper and its data, because RestService returns null after any
				// exception and the wrapper's data may also be null.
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
			// Called without arguments; the whole category list comes from one request.
			model = RestService.getMainList();
			return null;
		}

		@Override
		public void onStateError(String resString) {
		}

	}
}
