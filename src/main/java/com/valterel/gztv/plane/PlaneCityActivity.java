/*
 * Shows a list of cities loaded through RestService.getPlaneCity and lets the user pick one as the
 * departure or the arrival city, chosen by the "tag" extra: "1" means departure and any other
 * value means arrival. The loader task stores the response in model, and its first Runnable copies
 * the data into mModels, which is the same list the adapter was built on. Tapping a row writes
 * that city's title and iata_id into the shared PlaneCalenPh singleton and finishes, so the
 * calling screen can read the choice back when it resumes.
 */
package com.valterel.gztv.plane;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.disclosure.http.BaseTask;
import com.valterel.gztv.plane.adapter.PlaneCitydapter;
import com.valterel.gztv.plane.http.RestService;
import com.valterel.gztv.plane.model.PlaneCalenPh;
import com.valterel.gztv.plane.model.PlaneCityModel;

import java.util.ArrayList;

/**
 * 城市列表
 * 
 */
public class PlaneCityActivity extends BaseActivity {

	private ListView mListView;
	private PlaneCitydapter mAdapter;
	private String tag;
	
	/**
	 * Response set by CommetTask.getData and read only by the first Runnable passed to execute in
	 * StartTask.
	 */
	private BaseDataModel<ArrayList<PlaneCityModel>> model;
	private ArrayList<PlaneCityModel> mModels;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.plane_city_layout);
		mListView = (ListView) findViewById(R.id.plane_city_list);
		
		tag = getIntent().getStringExtra("tag");
		if (tag.equals("1")) {
			setTitle("出发城市");
		} else {
			setTitle("到达城市");
		}
		mModels = new ArrayList<PlaneCityModel>();
		// The adapter holds mModels itself, so a later addAll followed by notifyDataSetChanged is
		// enough to refresh the rows.
		mAdapter = new PlaneCitydapter(PlaneCityActivity.this, mModels);
		mListView.setAdapter(mAdapter);
		StartTask();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes mModels directly, which matches the adapter rows because both
				// use one list.
				if (tag.equals("1")) {
					PlaneCalenPh.getInstance().setStartcity(
							mModels.get(position).getTitle());
					PlaneCalenPh.getInstance().setStartid(mModels.get(position).getIata_id()); 
				} else {
					PlaneCalenPh.getInstance().setEndcity(
							mModels.get(position).getTitle());
					PlaneCalenPh.getInstance().setEndid(mModels.get(position).getIata_id());
				}
				PlaneCityActivity.this.finish();
			}
		});
	}

	private void StartTask() {
		CommetTask task = new CommetTask("数据加载中，请稍后...", this);
		task.execute(new Runnable() {
			@Override
			public void run() {
				if (model != null && model.getData() != null) {
					// Appends without clearing; StartTask runs once per onCreate, so the list
					// starts empty.
					mModels.addAll(model.getData());
					mAdapter.notifyDataSetChanged();
				}
			}
		}

				, new Runnable() {

			@Override
			public void run() {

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
		public String getData() throws Exception {
			model = RestService.getPlaneCity(); 
			return null;
		}

		@Override
		public void onStateError(String resString) {

		}

	}
}
