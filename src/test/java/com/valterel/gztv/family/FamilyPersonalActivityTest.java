/*
 * Tests the personal screen and the two lists it leads to. Without a user, the favourite row shows
 * a dialog instead of starting an activity. Once Constant.userId and userName are set on the same
 * open activity, the rows start the favourites and sign-ups lists, so the sign-in check is made at
 * click time. The list tests set only userId, wait for counts, scroll for the next page, and open
 * the detail screen or the event page.
 */
package com.valterel.gztv.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.Intent;
import android.widget.ListView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.mainPage.ShowAdvWebAcitivity;
import com.valterel.gztv.util.Constant;

/** 我的信息 → 我的收藏 and 我的报名, for a signed-in user. */
@RunWith(AppTestRunner.class)
public class FamilyPersonalActivityTest {

	/**
	 * Resets the static user so the signed-in lists cannot leak into the signed-out check of
	 * another test.
	 */
	@After
	public void signOut() {
		Constant.userId = 0;
		Constant.userName = null;
	}

	@Test
	public void rowsOpenOnlyWhenSignedIn() {
		FamilyPersonalActivity activity = Robolectric.buildActivity(FamilyPersonalActivity.class).setup().get();
		activity.findViewById(R.id.layout_myfavorite).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The signed-out click raises a dialog and starts nothing.
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

		Constant.userId = 1001;
		Constant.userName = "tester";
		activity.findViewById(R.id.layout_myfavorite).performClick();
		assertEquals(FamilyFavoriteListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.layout_myactivity).performClick();
		assertEquals(FamilyHdListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void favouritesArePagedAndOpenTheirDetail() {
		Constant.userId = 1001;
		FamilyFavoriteListActivity activity = Robolectric.buildActivity(FamilyFavoriteListActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.family_material_list);
		// ListView.getCount includes any header or footer views, unlike the item count of the raw
		// data.
		AppTestRunner.waitFor(() -> list.getCount() == 20);
		Screens.toEnd(list);
		AppTestRunner.waitFor(() -> list.getCount() == 22);
		// 最近收藏的在前：品牌显示经销商，公司显示地址
		assertEquals("经销商：贵阳盛世建材商行", Screens.text(list, 0, R.id.family_address));
		assertEquals("地址：贵阳市中华北路10号", Screens.text(list, 21, R.id.family_address));
		// The oldest favourite is company 101 and opens as type "0".
		list.performItemClick(null, 21, 21);
		FamilyMainActivityTest.assertDetail(shadowOf(activity).getNextStartedActivity(), "101", "0");
	}

	@Test
	public void signedUpActivitiesOpenTheirPage() {
		Constant.userId = 1001;
		FamilyHdListActivity activity = Robolectric.buildActivity(FamilyHdListActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.family_material_list);
		AppTestRunner.waitFor(() -> list.getCount() == 2);
		assertEquals("筑家装饰家装节", Screens.text(list, 0, R.id.family_title));
		// Sign-up rows reuse the address view for the event time.
		assertEquals("活动时间：2014-06-01", Screens.text(list, 0, R.id.family_address));
		// Row 1 opens its event page in the web screen under the URL extra.
		list.performItemClick(null, 1, 1);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowAdvWebAcitivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://app.service.example/estate/huodong/202.html", page.getStringExtra("URL"));
	}
}
