/*
 * Walks the phone-number directory. Home tile 12 opens the category list, and a category opens its
 * numbers with pid and biaoti extras. A number opens its detail screen with tell and intro extras,
 * and the detail's call row builds a dial intent. Lists fill asynchronously, so loaded waits for
 * an expected row count before any row is read.
 */
package com.valterel.gztv.number;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.mainPage.MainPageActivity;

@RunWith(AppTestRunner.class)
public class NumberTest {

	/**
	 * The wait checks the adapter's count, because rows are read through the adapter and not from
	 * the laid-out list.
	 */
	private static ListView loaded(Activity activity, int rows) {
		ListView list = (ListView) activity.findViewById(R.id.number_list);
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() == rows);
		return list;
	}

	private static String text(ListView list, int row, int id) {
		// Rows are built straight from the adapter with no convertView, so rows that are off
		// screen can still be read.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void tileOpensTheCategoriesAndACategoryItsNumbers() {
		MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.main_page_gridview);
		grid.performItemClick(null, 12, 12);
		Intent tile = shadowOf(home).getNextStartedActivity();
		assertEquals(NumberMainActivity.class.getName(), tile.getComponent().getClassName());

		NumberMainActivity activity = Robolectric.buildActivity(NumberMainActivity.class, tile).setup().get();
		ListView list = loaded(activity, 4);
		assertEquals("便民服务", text(list, 1, R.id.number_main_tx));
		list.performItemClick(null, 1, 1);
		Intent category = shadowOf(activity).getNextStartedActivity();
		assertEquals(NumberDetailActivity.class.getName(), category.getComponent().getClassName());
		// Row 1 is the second category, whose pid is 2. Its label travels as biaoti.
		assertEquals("2", category.getStringExtra("pid"));
		assertEquals("便民服务", category.getStringExtra("biaoti"));
	}

	@Test
	public void categoryListsItsNumbersAndOpensOne() {
		NumberDetailActivity activity = Robolectric.buildActivity(NumberDetailActivity.class,
				new Intent().putExtra("pid", "3").putExtra("biaoti", "交通出行")).setup().get();
		ListView list = loaded(activity, 3);
		assertEquals("机场问询", text(list, 2, R.id.number_main_tx));
		assertEquals("0100-5550113", text(list, 2, R.id.number_main_number));
		list.performItemClick(null, 2, 2);
		Intent entry = shadowOf(activity).getNextStartedActivity();
		assertEquals(NumberDetailInsideActivity.class.getName(), entry.getComponent().getClassName());
		// Row 2's number and intro are passed on as extras, the same values that
		// entryShowsItselfAndDials supplies by hand.
		assertEquals("0100-5550113", entry.getStringExtra("tell"));
		assertEquals("航班动态问询。", entry.getStringExtra("intro"));
	}

	@Test
	public void entryShowsItselfAndDials() {
		NumberDetailInsideActivity activity = Robolectric.buildActivity(NumberDetailInsideActivity.class,
				new Intent().putExtra("logo", "http://img.backend.example/number/airport.png").putExtra("title", "机场问询")
						.putExtra("tell", "0100-5550113").putExtra("intro", "航班动态问询。")).setup().get();
		assertEquals("机场问询", ((TextView) activity.findViewById(R.id.number_main_tx)).getText().toString());
		assertEquals("航班动态问询。", ((TextView) activity.findViewById(R.id.number_detail_inside_introduce)).getText().toString());
		activity.findViewById(R.id.tel_ll).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		// ACTION_DIAL opens the dialer with the number filled in, taken from the tell extra as a
		// tel: URI.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0100-5550113", dial.getData().toString());
	}
}
