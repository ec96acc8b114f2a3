/*
 * Checks that the article list for one restaurant, opened with restaurant id r1, keeps only that
 * restaurant's articles through a load-more click and an onResume refresh, and that tapping a row
 * opens the article detail. A DataSetObserver counts notifyDataSetChanged calls, so each wait
 * knows an asynchronous reload has landed before the test checks the row count.
 */
package com.bradaro.wheretoeat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;

@RunWith(AppTestRunner.class)
public class Delicacy2ActivityTest {

	@Test
	public void restaurantArticlesStayTheRestaurantsWhenMoreIsLoadedOrTheListIsRefreshed() {
		Robolectric.buildActivity(MainActivity.class).setup();// 餐厅详情之下是美食首页
		ActivityController<Delicacy2Activity> controller = Robolectric.buildActivity(Delicacy2Activity.class,
				new Intent().putExtra("", "r1")).setup();
		Delicacy2Activity activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// The adapter is set only when the first load returns, so the test waits for it to avoid
		// reading a null adapter.
		AppTestRunner.waitFor(() -> list.getAdapter() != null);
		// The ListView wraps the adapter because of its header or footer, and the count of the
		// wrapped adapter excludes those extra rows.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(3, rows.getCount());// 陶陶居的三篇
		int[] changes = { 0 };
		rows.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		activity.findViewById(R.id.btmore).performClick();
		// The test waits for exactly one change because reading the count at once would still see
		// the three rows from before the load.
		AppTestRunner.waitFor(() -> changes[0] == 1);
		assertEquals(3, rows.getCount());
		controller.pause().resume();// 回到列表时刷新
		AppTestRunner.waitFor(() -> changes[0] == 2);
		assertEquals(3, rows.getCount());
		// The loading view must be hidden again once the refresh has finished.
		assertEquals(View.GONE, activity.findViewById(R.id.ll_loading).getVisibility());

		rows.getView(0, null, list).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DelicacyDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("a7", detail.getStringExtra("articleId"));
	}
}
