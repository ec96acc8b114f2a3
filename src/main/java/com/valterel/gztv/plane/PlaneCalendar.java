/*
 * Date picker for departures, built entirely in code: a ListView of the next DAYS days starting
 * today, each row shown as a date and a weekday. Tapping a row hands that day's Calendar to the
 * shared PlaneCalenPh holder and closes the screen, so the caller reads the choice from there
 * rather than from a result intent.
 */
package com.valterel.gztv.plane;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valterel.gztv.dvb.http.CalendarUtil;
import com.valterel.gztv.plane.model.PlaneCalenPh;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 选择出发日期：从今天起的日子，点一天存入 PlaneCalenPh 后返回
 */
public class PlaneCalendar extends Activity {

	/** 可选的天数 */
	private static final int DAYS = 60;

	private ArrayList<Calendar> mDays = new ArrayList<Calendar>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择日期");
		ArrayList<String> texts = new ArrayList<String>();
		// mDays and texts are filled in step, so a list position indexes both; i = 0 is today and
		// i = 59 is 59 days ahead, with add rolling over month and year ends.
		for (int i = 0; i < DAYS; i++) {
			// A fresh instance per day keeps each stored Calendar distinct, since add changes a
			// Calendar in place.
			Calendar day = Calendar.getInstance();
			day.add(Calendar.DAY_OF_MONTH, i);
			mDays.add(day);
			texts.add(CalendarUtil.getDayString(day, "yyyy-MM-dd") + "  " + CalendarUtil.getWeekDay(day));
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, texts));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PlaneCalenPh.getInstance().setPlCalend(mDays.get(position));
				finish();
			}
		});
		setContentView(listView);
	}
}
