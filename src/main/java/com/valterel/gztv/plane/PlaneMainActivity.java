/*
 * Entry screen for a flight search that shows the departure and arrival city, a date and a seat
 * class, and sends the user to other screens to change them. City and date choices travel through
 * the PlaneCalenPh singleton: the city screen is opened with tag "1" or "2" and writes into it,
 * and onResume reads the cities and the calendar back each time this screen returns to the front.
 * The seat class is picked in a bottom popup whose rows set mTag, and only its confirm button
 * copies mTag into SeatTx. The query button passes SeatTx on as the "seat" extra, together with
 * the date. A second popup offers a dial action for a hotline.
 */
package com.valterel.gztv.plane;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.common.BaseActivity;
import com.valterel.gztv.dvb.http.CalendarUtil;
import com.valterel.gztv.plane.model.PlaneCalenPh;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 飞机票
 * 
 */
public class PlaneMainActivity extends BaseActivity implements android.view.View.OnClickListener {

	private TextView mStart, mDay, mWeek, mYear, mEnd, mQuery,mHot,mSeat;
	private PopupWindow mShowDialog,mShowDialogSeat;
	/**
	 * SeatTx holds the seat class last confirmed in the seat popup; it stays null until confirm is
	 * first pressed.
	 */
	private String startcity, endcity, SeatTx, startid, endid;

	/**
	 * Selected travel date, set in onResume, which runs before any click can reach the query
	 * button.
	 */
	private Calendar c;
	/**
	 * mTag is the seat class currently highlighted in the seat popup, not yet confirmed.
	 */
	private String tag,mTag;
 
	private Button mCall,mCancel;
	
	/**
	 * Row labels and check marks of the seat popup; showPopSeat rebinds them on every open, so
	 * they always point into the latest popup view.
	 */
	private TextView tx1,tx2,tx3,tx4,tx5;
	private ImageView yes1,yes2,yes3,yes4,yes5;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitLayout(R.layout.plane_main_layout);
		setTitle("飞机票");
		mStart = (TextView) findViewById(R.id.plane_start);
		mEnd = (TextView) findViewById(R.id.plane_end);
		mDay = (TextView) findViewById(R.id.plane_day);
		mWeek = (TextView) findViewById(R.id.plane_week);
		mYear = (TextView) findViewById(R.id.plane_year);
		mQuery = (TextView) findViewById(R.id.plane_query);
		mSeat = (TextView) findViewById(R.id.plane_seat);
		findViewById(R.id.plane_hotline).setOnClickListener(this);
		findViewById(R.id.plane_seat).setOnClickListener(this);
		findViewById(R.id.plane_date_ll).setOnClickListener(this);
		mQuery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(PlaneMainActivity.this, PlaneQueryActivity.class);
				intent.putExtra("seat", SeatTx);
				// The date extra uses the yyyy.MM.dd pattern, and the query and detail screens
				// send that same string on to the service.
				intent.putExtra("date", CalendarUtil.getDayString(c, "yyyy.MM.dd"));
				startActivity(intent);
			}
		});
		mStart.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(PlaneMainActivity.this, PlaneCityActivity.class);
				// "1" makes the city screen fill the departure fields of PlaneCalenPh; the "2"
				// below makes it fill the arrival fields.
				intent.putExtra("tag", "1");
				startActivity(intent);
			}
		});
		mEnd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(PlaneMainActivity.this, PlaneCityActivity.class);
				intent.putExtra("tag", "2");
				startActivity(intent);
			}
		});
	}
	
	
	private void showPop() {

		View view = LayoutInflater.from(PlaneMainActivity.this).inflate(R.layout.plane_hotline_pop, null);
		// Each call builds a new popup and replaces mShowDialog, so the cancel case always
		// dismisses the most recent one.
		mShowDialog = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,
				true);
		mShowDialog.setOutsideTouchable(true);
		mShowDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
	
		view.findViewById(R.id.plane_pop_cancel).setOnClickListener(this);
		view.findViewById(R.id.plane_pop_call).setOnClickListener(this);
		view.findViewById(R.id.plane_seat).setOnClickListener(this);
	}
	
	private void showPopSeat() {

		View view = LayoutInflater.from(PlaneMainActivity.this).inflate(R.layout.plane_seat_pop, null);
		// The seat popup is also rebuilt on each open, so its highlights start from the layout
		// defaults, while mTag keeps the value last highlighted before; confirming straight away
		// reuses that value.
		mShowDialogSeat = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,
				true);
		mShowDialogSeat.setOutsideTouchable(true);
		mShowDialogSeat.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	
		view.findViewById(R.id.plane_query_pop_cancel).setOnClickListener(this);
		view.findViewById(R.id.plane_query_pop_comfirm).setOnClickListener(this);
		view.findViewById(R.id.plane_query_pop_rl1).setOnClickListener(this);
		view.findViewById(R.id.plane_query_pop_rl2).setOnClickListener(this);
		view.findViewById(R.id.plane_query_pop_rl3).setOnClickListener(this);
		view.findViewById(R.id.plane_query_pop_rl4).setOnClickListener(this);
		view.findViewById(R.id.plane_query_pop_rl5).setOnClickListener(this);
		yes1 = (ImageView) view.findViewById(R.id.plane_yes1);
		yes2 = (ImageView) view.findViewById(R.id.plane_yes2);
		yes3 = (ImageView) view.findViewById(R.id.plane_yes3);
		yes4 = (ImageView) view.findViewById(R.id.plane_yes4);
		yes5 = (ImageView) view.findViewById(R.id.plane_yes5);
		tx1 = (TextView) view.findViewById(R.id.plane_seat_pop_tx1);
		tx2 = (TextView) view.findViewById(R.id.plane_seat_pop_tx2);
		tx3 = (TextView) view.findViewById(R.id.plane_seat_pop_tx3);
		tx4 = (TextView) view.findViewById(R.id.plane_seat_pop_tx4);
		tx5 = (TextView) view.findViewById(R.id.plane_seat_pop_tx5);
	}


	@Override
	public void onClick(View v) {
		// One handler serves this screen's own views and the buttons of both popups, dispatched by
		// view id; the popup cases assume the matching show method has already set the dialog and
		// row fields.
		switch (v.getId()) {
		case R.id.plane_pop_cancel:
			mShowDialog.dismiss();
			break;
		case R.id.plane_query_pop_cancel:
			mShowDialogSeat.dismiss();
			break;
		case R.id.plane_pop_call:
			// ACTION_DIAL opens the dialer with the number filled in; the user still has to place
			// the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0100—5550100"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.plane_hotline:
			showPop();
			break;
		case R.id.plane_seat:
			showPopSeat();
			break;
		case R.id.plane_date_ll:
			Intent it = new Intent();
			it.setClass(PlaneMainActivity.this, PlaneCalendar.class);
			startActivity(it);
			break;
		// Confirm is the only step that commits the highlighted class: it becomes SeatTx for the
		// next query and the label on mSeat.
		case R.id.plane_query_pop_comfirm:
			mShowDialogSeat.dismiss();
			 SeatTx = mTag;
			mSeat.setText(mTag);
			break;
			
		// All five seat rows follow one pattern: the tapped row's label takes the cursor color and
		// its mark takes the "on" image, the other four go back to gray with the plain mark, and
		// mTag records that row's class.
		case R.id.plane_query_pop_rl1:
			tx1.setTextColor(getResources().getColor(R.color.cursor));
			yes1.setImageResource(R.drawable.plane_yes_on);
			tx2.setTextColor(getResources().getColor(R.color.gray_3));
			yes2.setImageResource(R.drawable.plane_yes);
			tx3.setTextColor(getResources().getColor(R.color.gray_3));
			yes3.setImageResource(R.drawable.plane_yes);
			tx4.setTextColor(getResources().getColor(R.color.gray_3));
			yes4.setImageResource(R.drawable.plane_yes);
			tx5.setTextColor(getResources().getColor(R.color.gray_3));
			yes5.setImageResource(R.drawable.plane_yes);
			// Row 1 stores an empty string rather than a class name, so confirming it clears the
			// label on mSeat.
			mTag = "";
			break;
		case R.id.plane_query_pop_rl2:
			tx2.setTextColor(getResources().getColor(R.color.cursor));
			yes2.setImageResource(R.drawable.plane_yes_on);
			tx1.setTextColor(getResources().getColor(R.color.gray_3));
			yes1.setImageResource(R.drawable.plane_yes);
			tx3.setTextColor(getResources().getColor(R.color.gray_3));
			yes3.setImageResource(R.drawable.plane_yes);
			tx4.setTextColor(getResources().getColor(R.color.gray_3));
			yes4.setImageResource(R.drawable.plane_yes);
			tx5.setTextColor(getResources().getColor(R.color.gray_3));
			yes5.setImageResource(R.drawable.plane_yes);
			mTag = "经济舱";
			break;
		case R.id.plane_query_pop_rl3:
			tx3.setTextColor(getResources().getColor(R.color.cursor));
			yes3.setImageResource(R.drawable.plane_yes_on);
			tx2.setTextColor(getResources().getColor(R.color.gray_3));
			yes2.setImageResource(R.drawable.plane_yes);
			tx1.setTextColor(getResources().getColor(R.color.gray_3));
			yes1.setImageResource(R.drawable.plane_yes);
			tx4.setTextColor(getResources().getColor(R.color.gray_3));
			yes4.setImageResource(R.drawable.plane_yes);
			tx5.setTextColor(getResources().getColor(R.color.gray_3));
			yes5.setImageResource(R.drawable.plane_yes);
			mTag = "超级经济舱";
			break;
		case R.id.plane_query_pop_rl4:
			tx4.setTextColor(getResources().getColor(R.color.cursor));
			yes4.setImageResource(R.drawable.plane_yes_on);
			tx2.setTextColor(getResources().getColor(R.color.gray_3));
			yes2.setImageResource(R.drawable.plane_yes);
			tx3.setTextColor(getResources().getColor(R.color.gray_3));
			yes3.setImageResource(R.drawable.plane_yes);
			tx1.setTextColor(getResources().getColor(R.color.gray_3));
			yes1.setImageResource(R.drawable.plane_yes);
			tx5.setTextColor(getResources().getColor(R.color.gray_3));
			yes5.setImageResource(R.drawable.plane_yes);
			mTag = "公务舱";
			break;
		case R.id.plane_query_pop_rl5:
			tx5.setTextColor(getResources().getColor(R.color.cursor));
			yes5.setImageResource(R.drawable.plane_yes_on);
			tx2.setTextColor(getResources().getColor(R.color.gray_3));
			yes2.setImageResource(R.drawable.plane_yes);
			tx3.setTextColor(getResources().getColor(R.color.gray_3));
			yes3.setImageResource(R.drawable.plane_yes);
			tx4.setTextColor(getResources().getColor(R.color.gray_3));
			yes4.setImageResource(R.drawable.plane_yes);
			tx1.setTextColor(getResources().getColor(R.color.gray_3));
			yes1.setImageResource(R.drawable.plane_yes);
			mTag = "头等舱";
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mStart.setText(PlaneCalenPh.getInstance().getStartcity());
		mEnd.setText(PlaneCalenPh.getInstance().getEndcity());
		// The first resume creates a calendar for now and stores it in PlaneCalenPh; later resumes
		// take the calendar held there, so a date changed there while this screen was hidden shows
		// up here.
		if (c == null) {
			c = Calendar.getInstance();
			PlaneCalenPh.getInstance().setPlCalend(c);
		} else {
			c = PlaneCalenPh.getInstance().getPlCalend();
		}
		// Month and day go to mDay, and the weekday and year go to their own views, all from the
		// same calendar.
		SimpleDateFormat sdf=new SimpleDateFormat("MM-dd");
		mDay.setText(sdf.format(c.getTime()));
		mWeek.setText(CalendarUtil.getWeekDay(c));
		mYear.setText(CalendarUtil.getDayString(c, "yyyy"));
		
	}
}
