/*
 * Drives the family search screen from end to end. A keyword search fills the list a page at a
 * time, and a fling to the end loads the next page. A narrower keyword replaces the rows, and
 * clicking its only row opens the detail screen. A keyword with no matches empties the list, and
 * the back button finishes the activity.
 */
package com.valterel.gztv.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import android.widget.EditText;
import android.widget.ListView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;

@RunWith(AppTestRunner.class)
public class FamilySearchActivityTest {

	@Test
	public void searchesByKeywordPagesAndOpensAResult() {
		FamilySearchActivity activity = Robolectric.buildActivity(FamilySearchActivity.class).setup().get();
		EditText edit = (EditText) activity.findViewById(R.id.bicyle_search_edit);
		final ListView list = (ListView) activity.findViewById(R.id.search_list);

		edit.setText("装饰");
		activity.findViewById(R.id.bicycle_map_search).performClick();
		// The first page holds 20 rows, and flinging to the end adds 5 more. A count of 25
		// therefore shows the second page was appended to the first rather than put in its place.
		AppTestRunner.waitFor(() -> list.getCount() == 20);
		Screens.toEnd(list);
		AppTestRunner.waitFor(() -> list.getCount() == 25);
		assertEquals("地址：贵阳市中华北路10号", Screens.text(list, 0, R.id.family_address));

		edit.setText("瓷砖");
		activity.findViewById(R.id.bicycle_map_search).performClick();
		AppTestRunner.waitFor(() -> list.getCount() == 1);
		assertEquals("金岩瓷砖", Screens.text(list, 0, R.id.family_title));
		assertEquals("经销商：贵阳宏达建材商行", Screens.text(list, 0, R.id.family_address));
		list.performItemClick(null, 0, 0);
		// Clicking row 0 must start the detail screen with the two ids that the shared
		// FamilyMainActivityTest.assertDetail check expects for this result.
		FamilyMainActivityTest.assertDetail(shadowOf(activity).getNextStartedActivity(), "201", "1");

		// 没有结果的新搜索清空旧结果
		edit.setText("游泳池");
		activity.findViewById(R.id.bicycle_map_search).performClick();
		// An empty result gives no row count to wait for, so the test waits for the loading dialog
		// to go away before checking that the count is 0.
		Screens.loaded();
		assertEquals(0, list.getCount());

		activity.findViewById(R.id.back).performClick();
		assertEquals(true, activity.isFinishing());
	}
}
