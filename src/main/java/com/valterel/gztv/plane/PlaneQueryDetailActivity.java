/*
 * Shows the details of one flight by calling RestService.getFlightListDetail with the departure
 * and arrival ids from PlaneCalenPh plus the date and flight number from the intent. It lists the
 * returned flights with the same adapter type as the query screen, and a hotline label opens the
 * dialer.
 */
package com.valterel.gztv.plane;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.disclosure.http.BaseTask;
import com.valterel.gztv.plane.adapter.PlaneQuerydapter;
import com.valterel.gztv.plane.http.RestService;
import com.valterel.gztv.plane.model.PlaneCalenPh;
import com.valterel.gztv.plane.model.PlaneQueryModel;

import java.util.ArrayList;

/**
 * 查询结果 详情
 * 
 */
public class PlaneQueryDetailActivity extends BaseActivity {

	private ListView mListView;
	private PlaneQuerydapter mAdapter;
	/**
	 * These ids come from PlaneCalenPh, not from the intent, so they hold whatever the city screen
	 * last stored.
	 */
	private String date, endid, startid;
	private String flightnum;

	private TextView mHot;

	private String mCustomerCode;

	private BaseDataModel<PlaneQueryModel> model;
	private ArrayList<PlaneQueryModel.FlightData> mModels;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.plane_query_detail_layout);
		mListView = (ListView) findViewById(R.id.plane_query_detail_list);
		mHot = (TextView) findViewById(R.id.plane_hotline_detail);
		mModels = new ArrayList<PlaneQueryModel.FlightData>();
		mAdapter = new PlaneQuerydapter(PlaneQueryDetailActivity.this, mModels);
		mListView.setAdapter(mAdapter);
		mHot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_DIAL only prefills the number in the dialer.
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:0100—5550100"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		Intent intent = getIntent();
		date = intent.getStringExtra("date");
		flightnum = intent.getStringExtra("flightnum");
		startid = PlaneCalenPh.getInstance().getStartid();
		endid = PlaneCalenPh.getInstance().getEndid();
		// Runs after the intent fields and ids are read, because getData sends them.
		StartTask();
	}

	private void StartTask() {
		CommetTask task = new CommetTask("数据加载中，请稍后...", this);
		task.execute(new Runnable() {
			@Override
			public void run() {
				if (model != null && model.getData() != null) {
					// Appended without clearing; the task runs only once, from onCreate.
					mModels.addAll(model.getData().getList_data());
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
			// The result is stored on the activity field, and the first Runnable in StartTask
			// reads it; the list stays empty when model or its data is null.
			model = RestService.getFlightListDetail(startid, endid, date,
					flightnum);
			return null;
		}

		@Override
		public void onStateError(String resString) {

		}

	}
}
