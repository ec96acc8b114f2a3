/*
 * Covers the decoration company list and the material brand list. Each waits for the first page of
 * 20 plus a footer, then scrolls to the end to load the rest. The decoration list has 25
 * companies, so page two is short and ends paging. The brand list has exactly 20, so paging ends
 * only after an empty page two. Row clicks are checked with FamilyMainActivityTest.assertDetail.
 */
package com.valterel.gztv.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import android.widget.ListView;
import android.widget.TextView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;

/** 贵阳精装 and 建材天地: 20 a page, the footer loads more and goes at the end. */
@RunWith(AppTestRunner.class)
public class FamilyListsTest {

	@Test
	public void decorationListPagesAndOpensACompany() {
		FamilyDecorationActivity activity = Robolectric.buildActivity(FamilyDecorationActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.family_material_list);
		// 21 is the 20 rows of page one plus the footer.
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() == 21);
		assertEquals("贵阳精装", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
		assertEquals(1, list.getFooterViewsCount());
		assertEquals("地址：贵阳市中华北路10号", Screens.text(list, 0, R.id.family_address));

		list.performItemClick(null, 20, 20); // 页尾
		// A click on the footer position must start nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		Screens.toEnd(list);
		AppTestRunner.waitFor(() -> list.getFooterViewsCount() == 0);
		// 25 companies are 20 + 5 with no footer, because the short second page was the last.
		assertEquals(25, list.getAdapter().getCount());
		// Position 24 is the last company, id 125, opened as type "0".
		list.performItemClick(null, 24, 24);
		FamilyMainActivityTest.assertDetail(shadowOf(activity).getNextStartedActivity(), "125", "0");
	}

	@Test
	public void materialListEndsWhenAFullPageIsTheLast() {
		FamilyMaterialActivity activity = Robolectric.buildActivity(FamilyMaterialActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.family_material_list);
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() == 21);
		// Brand rows show the dealer line, while company rows show the address.
		assertEquals("经销商：贵阳宏达建材商行", Screens.text(list, 0, R.id.family_company));

		// 20个品牌正好一页：第二页为空，页尾去掉，不再请求
		Screens.toEnd(list);
		AppTestRunner.waitFor(() -> list.getFooterViewsCount() == 0);
		// With the footer gone the count is just the 20 brands.
		assertEquals(20, list.getAdapter().getCount());
		list.performItemClick(null, 3, 3);
		FamilyMainActivityTest.assertDetail(shadowOf(activity).getNextStartedActivity(), "204", "1");
	}
}
