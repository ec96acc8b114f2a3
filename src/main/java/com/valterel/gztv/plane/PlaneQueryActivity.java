/*
 * Loads the flights between the departure and arrival ids held in PlaneCalenPh, for the date and
 * seat class passed in the intent, and lists them. A bottom filter popup offers four rows. Tapping
 * a row opens a dialog built from the choose section of the last response, and the chosen code is
 * stored in mPicks under that row's view id. Confirm reruns the loader, whose getData reads
 * mPicks, so the new request carries the filters. Tapping a flight opens the detail screen with
 * its flight number and the same date.
 */
package com.valterel.gztv.plane;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.common.model.BaseDataModel;
import com.valterel.gztv.disclosure.http.BaseTask;
import com.valterel.gztv.plane.adapter.PlaneQuerydapter;
import com.valterel.gztv.plane.http.RestService;
import com.valterel.gztv.plane.model.PlaneCalenPh;
import com.valterel.gztv.plane.model.PlaneQueryModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 查询结果
 * 
 */
public class PlaneQueryActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private ListView mListView;
	private PlaneQuerydapter mAdapter;
	private String startcity, endcity, seat, date, startid, endid;

	private PopupWindow mShowDialog;
	private ImageView mChoose;

	private String mCustomerCode;
	// 筛选的选择，按行的id
	private SparseArray<String> mPicks = new SparseArray<String>();

	/**
	 * Last response; it is also the source of the filter options, so filters can be picked only
	 * after a load has returned data.
	 */
	private BaseDataModel<PlaneQueryModel> model;
	private ArrayList<PlaneQueryModel.FlightData> mModels;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitSecondLayout(R.layout.plane_query_layout);
		mChoose = (ImageView) findViewById(R.id.plane_choose);
		mListView = (ListView) findViewById(R.id.plane_query_list);
		mModels = new ArrayList<PlaneQueryModel.FlightData>();
		mAdapter = new PlaneQuerydapter(PlaneQueryActivity.this, mModels);
		mListView.setAdapter(mAdapter);
		Intent intent = getIntent();
		date = intent.getStringExtra("date");
		seat = intent.getStringExtra("seat");
		startcity = PlaneCalenPh.getInstance().getStartcity();
		startid = PlaneCalenPh.getInstance().getStartid();
		endcity = PlaneCalenPh.getInstance().getEndcity();
		endid = PlaneCalenPh.getInstance().getEndid();
		setTitle(startcity + "-" + endcity);
		StartTask();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(PlaneQueryActivity.this,
						PlaneQueryDetailActivity.class);
				intent.putExtra("flightnum", mModels.get(position)
						.getFlightnum());
				intent.putExtra("date", date);
				startActivity(intent);
			}
		});
		mChoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPop();
			}
		});
	}

	private void StartTask() {
		CommetTask task = new CommetTask("数据加载中，请稍后...", this);
		task.execute(new Runnable() {
			@Override
			public void run() {
				if (model != null && model.getData() != null) {
					// Cleared first because confirming filters reruns this task, and the new
					// result must replace the old rows instead of being appended.
					mModels.clear();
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

	private void showPop() {

		View view = LayoutInflater.from(PlaneQueryActivity.this).inflate(
				R.layout.plane_query_pop, null);
		mShowDialog = new PopupWindow(view,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		mShowDialog.setOutsideTouchable(true);
		mShowDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		view.findViewById(R.id.plane_query_pop_cancel).setOnClickListener(this);
		view.findViewById(R.id.plane_query_pop_comfirm)
				.setOnClickListener(this);
		view.findViewById(R.id.plane_query_pop_time_rl)
				.setOnClickListener(this);
		view.findViewById(R.id.plane_query_pop_aircode_rl).setOnClickListener(
				this);
		view.findViewById(R.id.plane_query_pop_seat_rl).setOnClickListener(
				this);
		view.findViewById(R.id.plane_query_pop_company_rl).setOnClickListener(
				this);
	}

	@Override
	public void onClick(View v) {
		// Cancel and confirm close the popup; any other id reaching here comes from one of the
		// four filter rows and is handled by pick, but only while model has data.
		switch (v.getId()) {
		case R.id.plane_query_pop_cancel:
			mShowDialog.dismiss();
			break;
		case R.id.plane_query_pop_comfirm:
			mShowDialog.dismiss();
			StartTask();
			break;
		default:
			if (model != null && model.getData() != null) {
				pick(v.getId(), model.getData().getChoose());
			}
			break;
		}
	}

	// 从本次结果的choose中选一项
	private void pick(final int row, PlaneQueryModel.xuanze choose) {
		// titles and codes are parallel lists: the dialog shows titles, and the tapped index which
		// selects the code at the same position.
		List<String> titles = new ArrayList<String>();
		final List<String> codes = new ArrayList<String>();
		switch (row) {
		case R.id.plane_query_pop_time_rl:
			for (PlaneQueryModel.xuanze.time time : choose.getFly_time()) {
				titles.add(time.getTitle());
				codes.add(time.getCode());
			}
			break;
		case R.id.plane_query_pop_aircode_rl:
			PlaneQueryModel.xuanze.code code = choose.getAircode();
			// Eight company entries are taken in a fixed order; a null entry is skipped in both
			// lists together, so the indexes stay aligned.
			for (PlaneQueryModel.xuanze.code.company company : Arrays.asList(
					code.getCA(), code.getZH(), code.getHU(), code.getCZ(),
					code.getHO(), code.getFM(), code.getMF(), code.getMU())) {
				if (company != null) {
					titles.add(company.getName());
					codes.add(company.getCode());
				}
			}
			break;
		case R.id.plane_query_pop_seat_rl:
			// Seat and equip entries serve as both label and code.
			titles.addAll(choose.getSeat());
			codes.addAll(choose.getSeat());
			break;
		// The company row is filled from getEquip.
		case R.id.plane_query_pop_company_rl:
			titles.addAll(choose.getEquip());
			codes.addAll(choose.getEquip());
			break;
		}
		new AlertDialog.Builder(this).setItems(
				titles.toArray(new String[titles.size()]),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// put replaces any earlier pick for the same row, so only the latest
						// choice per row is sent.
						mPicks.put(row, codes.get(which));
					}
				}).show();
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
			// A row that was never picked gives null from mPicks.get, and the seat row falls back
			// to the seat extra from the main screen. The company-row pick goes in the fourth
			// filter slot and the aircode pick in the fifth; the last two arguments are always
			// null.
			model = RestService.getFlightList(startid, endid, date,
					mPicks.get(R.id.plane_query_pop_seat_rl, seat),
					mPicks.get(R.id.plane_query_pop_time_rl),
					mPicks.get(R.id.plane_query_pop_company_rl),
					mPicks.get(R.id.plane_query_pop_aircode_rl), null, null);
			return null;
		}

		@Override
		public void onStateError(String resString) {

		}

	}
}
