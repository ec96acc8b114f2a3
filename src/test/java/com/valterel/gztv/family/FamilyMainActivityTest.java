/*
 * Tests the section's home screen and its news list. The first test starts from the main page grid
 * and finds the tile by its label. It builds the home activity from the very intent that click
 * produced, so the home sees exactly the extras the main page set. It then waits for the rows to
 * fill and checks the banner, both lists and five buttons in order. assertDetail is shared with
 * the list and personal tests to check a detail-screen intent by id and type.
 */
package com.valterel.gztv.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.mainPage.MainPageActivity;
import com.valterel.gztv.news.NewNewsContentActivity;

@RunWith(AppTestRunner.class)
public class FamilyMainActivityTest {

	@Test
	public void tileOpensTheHomeWithBannerListsAndButtons() {
		MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.main_page_gridview);
		int tile = 0;
		// Walks the grid until an item equals the label, so the tile is found wherever it sits;
		// the adapter's items are compared as the tile labels.
		while (!"家园".equals(grid.getAdapter().getItem(tile))) {
			tile++;
		}
		grid.performItemClick(null, tile, tile);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(FamilyMainActivity.class.getName(), opened.getComponent().getClassName());

		final FamilyMainActivity home = Robolectric.buildActivity(FamilyMainActivity.class, opened).setup().get();
		final LinearLayout jc = (LinearLayout) home.findViewById(R.id.family_main_jc);
		LinearLayout jz = (LinearLayout) home.findViewById(R.id.family_main_jz);
		// Only jc is polled, and jz is asserted right after, so both rows must be filled by the
		// time jc has children.
		AppTestRunner.waitFor(() -> jc.getChildCount() > 0);
		assertEquals("家园", ((TextView) home.findViewById(R.id.top_title)).getText().toString());
		assertEquals("家装节：百家装修公司同台让利", ((TextView) home.findViewById(R.id.news_ad_title)).getText().toString());
		assertEquals(3, jc.getChildCount());
		assertEquals(3, jz.getChildCount());
		assertEquals("经销商：贵阳宏达建材商行", ((TextView) jc.getChildAt(0).findViewById(R.id.family_company)).getText().toString());
		assertEquals("地址：贵阳市中华北路10号", ((TextView) jz.getChildAt(0).findViewById(R.id.family_address)).getText().toString());

		// 第一条广告是新闻（type 1）
		home.findViewById(R.id.news_ad_image).performClick();
		// The first ad is of type 1 and opens the news screen with its id and link.
		Intent news = shadowOf(home).getNextStartedActivity();
		assertEquals(NewNewsContentActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("9001", news.getStringExtra("newsId"));
		assertEquals("http://app.service.example/estatenews/news/9001.html", news.getStringExtra("linkUrl"));

		// jc rows open brands as type "1" and jz rows open companies as type "0".
		jc.getChildAt(0).performClick();
		assertDetail(shadowOf(home).getNextStartedActivity(), "201", "1");
		jz.getChildAt(1).performClick();
		assertDetail(shadowOf(home).getNextStartedActivity(), "102", "0");

		// Buttons and screens are parallel arrays: the i-th button must start the i-th screen, and
		// each getNextStartedActivity pops the one just started.
		int[] buttons = { R.id.family_zx, R.id.family_jz, R.id.family_td, R.id.family_xx, R.id.top_bt_right };
		Class<?>[] screens = { FamilyNewsListAcitvity.class, FamilyDecorationActivity.class, FamilyMaterialActivity.class,
				FamilyPersonalActivity.class, FamilySearchActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void newsListShowsTheChannelAndOpensAnItem() {
		FamilyNewsListAcitvity activity = Robolectric.buildActivity(FamilyNewsListAcitvity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.family_news_list);
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() > 0);
		// The list holds two items whose adapter items are their titles.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("建材选购指南", list.getAdapter().getItem(1));
		list.performItemClick(null, 1, 1);
		Intent news = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewNewsContentActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("9002", news.getStringExtra("newsId"));
	}

	/**
	 * getStringExtra returns null when an extra was stored as another type, so id and type must
	 * have been put as Strings to match.
	 */
	static void assertDetail(Intent intent, String id, String type) {
		assertEquals(FamilyDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(id, intent.getStringExtra("id"));
		assertEquals(type, intent.getStringExtra("type"));
	}
}
