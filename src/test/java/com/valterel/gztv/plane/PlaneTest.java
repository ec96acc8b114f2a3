/*
 * Tests the flight search screens, which share route and date through the PlaneCalenPh singleton.
 * The main form shows the departure city and today's date, opens the city and calendar pickers,
 * picks a cabin in a popup, dials the hotline and starts the query. The city list and calendar
 * write their choice into the singleton, and the form reads it back on resume. The query and
 * detail screens load a date's flights and filter them by company or cabin, and route resets the
 * singleton before every test.
 */
package com.valterel.gztv.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.plane.model.PlaneCalenPh;

@RunWith(AppTestRunner.class)
public class PlaneTest {

	@Before
	public void route() {
		// Setting the instance to null makes getInstance create a fresh one, which drops any city
		// or date an earlier test picked.
		PlaneCalenPh.setmInstance(null);
		PlaneCalenPh.getInstance().setStartcity("北京");
		PlaneCalenPh.getInstance().setStartid("PEK");
		PlaneCalenPh.getInstance().setEndcity("上海");
		PlaneCalenPh.getInstance().setEndid("SHA");
	}

	/** the next Monday from tomorrow on, as the query sends it */
	private static String monday() {
		// Starting at tomorrow means that if today is a Monday, the result is next week's Monday,
		// never today. The yyyy.MM.dd format matches the date extra the main form sends.
		Calendar c = Calendar.getInstance();
		do {
			c.add(Calendar.DAY_OF_MONTH, 1);
		} while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
		return new SimpleDateFormat("yyyy.MM.dd").format(c.getTime());
	}

	private static View popup(int id) {
		// The seat, hotline and filter choices are PopupWindows, not dialogs, so their views are
		// found through the latest popup window the shadow application recorded.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	private static ListView loaded(Activity activity, int id, int rows) {
		ListView list = (ListView) activity.findViewById(id);
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() == rows);
		return list;
	}

	private static String text(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void mainFormPicksCitiesDateSeatCallsAndQueries() {
		PlaneMainActivity activity = Robolectric.buildActivity(PlaneMainActivity.class).setup().get();
		assertEquals("北京", ((TextView) activity.findViewById(R.id.plane_start)).getText().toString());
		assertEquals(new SimpleDateFormat("MM-dd").format(Calendar.getInstance().getTime()),
				((TextView) activity.findViewById(R.id.plane_day)).getText().toString());
		activity.findViewById(R.id.plane_end).performClick();
		Intent city = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlaneCityActivity.class.getName(), city.getComponent().getClassName());
		// Tag 2 marks the arrival city; cityListSetsTheArrivalCity checks that tag 2 fills the end
		// city and leaves the start city unchanged.
		assertEquals("2", city.getStringExtra("tag"));
		activity.findViewById(R.id.plane_date_ll).performClick();
		assertEquals(PlaneCalendar.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.plane_seat).performClick();
		// The rl4 choice appears on the form only after confirm is pressed.
		popup(R.id.plane_query_pop_rl4).performClick();
		popup(R.id.plane_query_pop_comfirm).performClick();
		assertEquals("公务舱", ((TextView) activity.findViewById(R.id.plane_seat)).getText().toString());

		activity.findViewById(R.id.plane_hotline).performClick();
		popup(R.id.plane_pop_call).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Only the tel: prefix of the hotline number is checked.
		assertTrue(dial.getData().toString().startsWith("tel:0100"));

		activity.findViewById(R.id.plane_query).performClick();
		Intent query = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlaneQueryActivity.class.getName(), query.getComponent().getClassName());
		assertEquals("公务舱", query.getStringExtra("seat"));
		// With no calendar pick, the query carries today's date in yyyy.MM.dd, while the form
		// shows it as MM-dd.
		assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(Calendar.getInstance().getTime()), query.getStringExtra("date"));
	}

	@Test
	public void cityListSetsTheArrivalCity() {
		PlaneCityActivity activity = Robolectric.buildActivity(PlaneCityActivity.class,
				new Intent().putExtra("tag", "2")).setup().get();
		ListView list = loaded(activity, R.id.plane_city_list, 6);
		assertEquals("广州", text(list, 2, R.id.plane_city));
		// Row 2 of the 6 cities is clicked. Its name and code become the arrival city, and the
		// picker finishes.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertEquals("广州", PlaneCalenPh.getInstance().getEndcity());
		assertEquals("CAN", PlaneCalenPh.getInstance().getEndid());
		assertEquals("北京", PlaneCalenPh.getInstance().getStartcity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void calendarPicksTheDayTheFormShows() {
		ActivityController<PlaneMainActivity> main = Robolectric.buildActivity(PlaneMainActivity.class).setup();
		PlaneCalendar calendar = Robolectric.buildActivity(PlaneCalendar.class).setup().get();
		// The days list is found as the first child of the content frame rather than by an id.
		ListView days = (ListView) ((ViewGroup) calendar.findViewById(android.R.id.content)).getChildAt(0);
		// Position 3 stands for three days from today, as the expected date built below shows.
		days.performItemClick(null, 3, 3);
		assertTrue(calendar.isFinishing());
		Calendar picked = Calendar.getInstance();
		picked.add(Calendar.DAY_OF_MONTH, 3);
		assertEquals(picked.get(Calendar.DAY_OF_YEAR), PlaneCalenPh.getInstance().getPlCalend().get(Calendar.DAY_OF_YEAR));
		// The form already exists, so pausing and resuming it makes it read the picked date from
		// the singleton again.
		main.pause().resume();
		assertEquals(new SimpleDateFormat("MM-dd").format(picked.getTime()),
				((TextView) main.get().findViewById(R.id.plane_day)).getText().toString());
	}

	@Test
	public void queryListsTheRouteOnThatDayAndOpensAFlight() {
		String date = monday();
		PlaneQueryActivity activity = Robolectric.buildActivity(PlaneQueryActivity.class,
				new Intent().putExtra("date", date)).setup().get();
		// The route has two flights on that Monday. Row 1's flight number and the date are passed
		// to the detail screen.
		ListView list = loaded(activity, R.id.plane_query_list, 2);
		assertEquals("CA1501", text(list, 0, R.id.plane_flightnum));
		assertEquals("￥980", text(list, 1, R.id.plane_list_price));
		assertEquals("-上海", text(list, 1, R.id.plane_list_city_end));
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlaneQueryDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("MU5102", detail.getStringExtra("flightnum"));
		assertEquals(date, detail.getStringExtra("date"));

		activity.findViewById(R.id.plane_choose).performClick();
		popup(R.id.plane_query_pop_cancel).performClick();
		// Cancel must dismiss the filter popup without applying anything.
		assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void filterKeepsThePickedCompanysFlights() {
		PlaneQueryActivity activity = Robolectric.buildActivity(PlaneQueryActivity.class,
				new Intent().putExtra("date", monday())).setup().get();
		ListView list = loaded(activity, R.id.plane_query_list, 2);
		for (String[] pick : new String[][] { { "东方航空", "MU5102" }, { "中国国际航空", "CA1501" } }) {
			activity.findViewById(R.id.plane_choose).performClick();
			popup(R.id.plane_query_pop_aircode_rl).performClick();
			ShadowAlertDialog companies = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
			// The company is looked up by its label in the dialog's items, so the test does not
			// depend on the order of companies.
			companies.clickOnItem(Arrays.asList(companies.getItems()).indexOf(pick[0]));
			popup(R.id.plane_query_pop_comfirm).performClick();
			// Each pick filters the full result again. After the second pick the list shows the
			// other company's flight, not an empty list.
			AppTestRunner.waitFor(() -> list.getAdapter().getCount() == 1
					&& text(list, 0, R.id.plane_flightnum).equals(pick[1]));
		}
	}

	@Test
	public void queryKeepsOnlyTheChosenCabin() {
		PlaneQueryActivity activity = Robolectric.buildActivity(PlaneQueryActivity.class,
				new Intent().putExtra("date", monday()).putExtra("seat", "头等舱")).setup().get();
		// Passing a seat keeps only flights that offer that cabin: one of the two flights remains,
		// shown at its first-class price.
		ListView list = loaded(activity, R.id.plane_query_list, 1);
		assertEquals("CA1501", text(list, 0, R.id.plane_flightnum));
		assertEquals("￥5130", text(list, 0, R.id.plane_list_price));
	}

	@Test
	public void detailListsTheCabinsOfTheFlight() {
		PlaneQueryDetailActivity activity = Robolectric.buildActivity(PlaneQueryDetailActivity.class,
				new Intent().putExtra("flightnum", "CA1501").putExtra("date", monday())).setup().get();
		// This flight has three cabins; row 1 is the business cabin, shown with its own price.
		ListView list = loaded(activity, R.id.plane_query_detail_list, 3);
		assertEquals("公务舱", text(list, 1, R.id.plane_seat));
		assertEquals("￥3390", text(list, 1, R.id.plane_list_price));
		activity.findViewById(R.id.plane_hotline_detail).performClick();
		assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
