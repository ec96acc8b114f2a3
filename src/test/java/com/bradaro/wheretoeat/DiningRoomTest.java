/*
 * Drives the restaurant list as a tab of MainActivity and as DiningRoomActivity opened from a tag
 * or a home search. It covers paging, tag menus, search, sorting by distance, likes and failed
 * loads. The list loads asynchronously, so every check waits with AppTestRunner.waitFor on row
 * counts or texts read through the helpers at the end. Position, sign-in and DiningAdapter.inLogin
 * are shared static state, which signedOutWithoutPosition resets before and after each test. Other
 * test classes reuse signIn and the tab helper.
 */
package com.bradaro.wheretoeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bradaro.adapter.DiningAdapter;
import com.bradaro.ougugourmet.util.Constantss;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.view.PullListView;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.mainPage.MainPageActivity;
import com.valterel.gztv.util.Constant;

import standin.FoodApi;

@RunWith(AppTestRunner.class)
public class DiningRoomTest {

	@Before
	@After
	public void signedOutWithoutPosition() {
		Constant.userId = 0;
		Constant.userName = "";
		Constant.lat = 0;
		Constant.lng = 0;
		TokenInfo.token = "";
		DiningAdapter.inLogin = false;
		System.clearProperty("standin.latitude");
		System.clearProperty("standin.longitude");
	}

	/** 登录（张三），并像美食首页那样取得美食接口的令牌 */
	static void signIn() {
		Constant.userId = 101;
		Constant.userName = "zhangsan";
		// The service gives this user member id m1, which is the value the favourites check at the
		// end expects.
		assertTrue(new GetWebServiceData().getToken("101", "zhangsan", null, null, null, "aaa", ""));
	}

	@Test
	public void tabListsSixAPageFiltersByCuisineAndKeywordAndOpensADetail() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View dining = diningTab(main);
		PullListView list = (PullListView) dining.findViewById(R.id.listview);
		// The first page holds six restaurants, and the more button adds the seventh and then
		// hides itself.
		AppTestRunner.waitFor(() -> rows(list) == 6);
		View more = dining.findViewById(R.id.btmore);
		more.performClick();
		AppTestRunner.waitFor(() -> rows(list) == 7);
		assertEquals(View.GONE, more.getVisibility());

		// The tags must have loaded before the cuisine menu opens, or its left list has no
		// adapter.
		ListView lvleft = tagsLoaded(dining);
		dining.findViewById(R.id.ll3).performClick();// 菜系：粤菜 川菜 火锅
		assertEquals(3, lvleft.getAdapter().getCount());
		// Picking the second cuisine closes the menu and reloads the list with the two matching
		// restaurants.
		lvleft.performItemClick(null, 1, 1);
		assertEquals(View.GONE, dining.findViewById(R.id.rlpop).getVisibility());
		AppTestRunner.waitFor(() -> rows(list) == 2);
		assertEquals("蜀香园 老成都", text(list, 0, R.id.tv_address) + " " + text(list, 1, R.id.tv_address));

		// ListView positions count the header, so position 1 opens wrapped row 0, which is r2.
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(DiningDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("r2", detail.getStringExtra(""));
		assertEquals("蜀香园", detail.getStringExtra("name"));
		shadowOf(main).receiveResult(detail, 22, new Intent().putExtra("type", "1"));// 详情里收藏了
		// The count is checked without waiting, so the returned result updates the row directly.
		assertEquals("1", text(list, 0, R.id.tvlikeNum));

		dining.findViewById(R.id.llsearch).performClick();
		Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(DiningSearchActivity.class.getName(), search.getComponent().getClassName());
		// Result code 1 with a searchName extra triggers a keyword reload, and the keyword becomes
		// the title.
		shadowOf(main).receiveResult(search, 1, new Intent().putExtra("searchName", "茶"));
		AppTestRunner.waitFor(() -> rows(list) == 2 && text(list, 0, R.id.tv_address).equals("陶陶居"));
		assertEquals("点都德", text(list, 1, R.id.tv_address));
		assertEquals("茶", ((TextView) dining.findViewById(R.id.main_top_name)).getText().toString());
	}

	@Test
	public void aRefreshThatFailsKeepsTheListItOpensAndCanBePulledAgain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View dining = diningTab(main);
		PullListView list = (PullListView) dining.findViewById(R.id.listview);
		tagsLoaded(dining);// 标签都取到了：下面的失败只是刷新的
		dining.findViewById(R.id.ll1).performClick();// 收起菜单
		AppTestRunner.waitFor(() -> rows(list) == 6);
		dining.findViewById(R.id.btmore).performClick();
		AppTestRunner.waitFor(() -> rows(list) == 7);
		int toasts = ShadowToast.shownToastCount();
		String api = Constantss.api_url;
		// The change is undone in the finally block because api_url is static and every later test
		// reads it.
		Constantss.api_url = "http://unknown.service.example/";// 服务器停了
		try {
			HomeFragmentTest.pull(list);
			AppTestRunner.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		} finally {
			Constantss.api_url = api;
		}
		// Because of the header, position 7 is the seventh restaurant, r7, which proves the failed
		// refresh kept the old rows.
		list.performItemClick(null, 7, 7);// 列表仍是原来的7家
		assertEquals("r7", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra(""));
		HomeFragmentTest.pull(list);
		// A successful pull reloads only the first page of six rows.
		AppTestRunner.waitFor(() -> rows(list) == 6);
	}

	@Test
	public void districtsAndASearchBeforeTheTagsHaveLoaded() {
		String api = Constantss.api_url;
		Constantss.api_url = "http://unknown.service.example/";// 标签取不到
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View dining;
		try {
			dining = diningTab(main);
			// Waiting for all four toasts before restoring the URL ensures that every startup
			// request has already failed.
			AppTestRunner.waitFor(() -> ShadowToast.shownToastCount() == 4);// 首页的token，没有位置，餐厅，标签
		} finally {
			Constantss.api_url = api;
		}
		// Even with no tags loaded, the district menu and a search still produce results.
		dining.findViewById(R.id.ll2).performClick();
		((ListView) dining.findViewById(R.id.lvleft)).performItemClick(null, 1, 1);// 区域
		dining.findViewById(R.id.llsearch).performClick();
		Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(search, 1, new Intent().putExtra("searchName", "茶"));
		PullListView list = (PullListView) dining.findViewById(R.id.listview);
		AppTestRunner.waitFor(() -> rows(list) == 2);
	}

	@Test
	public void theLaunchersPositionFixSortsTheTabNearestFirst() {
		for (String[] position : new String[][] { { "23.1372", "113.3245", "陶陶居" }, { "23.1210", "113.2490", "老成都" } }) {
			System.setProperty("standin.latitude", position[0]);// 陶陶居的位置，再是老成都的
			System.setProperty("standin.longitude", position[1]);
			// Each pair is a position fix and the restaurant nearest to it. MainPageActivity is
			// set up after the properties so the fix is in place before the tab opens.
			Robolectric.buildActivity(MainPageActivity.class).setup();
			ShadowLooper.idleMainLooper();
			View dining = diningTab(Robolectric.buildActivity(MainActivity.class).setup().get());
			PullListView list = (PullListView) dining.findViewById(R.id.listview);
			AppTestRunner.waitFor(() -> rows(list) == 6);
			ListView lvleft = tagsLoaded(dining);
			dining.findViewById(R.id.ll4).performClick();
			lvleft.performItemClick(null, 3, 3);// 离我最近
			// Both passes must reorder the list, with the restaurant at that fix in the first row.
			AppTestRunner.waitFor(() -> rows(list) == 6 && text(list, 0, R.id.tv_address).equals(position[2]));
		}
	}

	@Test
	public void fromACuisineTagOrAHomeSearchWithDistrictAndNearestMenus() {
		Activity tag = Robolectric.buildActivity(DiningRoomActivity.class, new Intent().putExtra("diningID", "t4")).setup().get();
		PullListView list = (PullListView) tag.findViewById(R.id.listview);
		// Tag t4 lists three restaurants.
		AppTestRunner.waitFor(() -> rows(list) == 3);// 粤菜不在商圈里
		assertEquals("陶陶居", text(list, 0, R.id.tv_address));
		// A row whose restaurant has no description hides tv_price.
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_price).getVisibility());// 点都德没有介绍

		ListView lvleft = (ListView) tag.findViewById(R.id.lvleft);
		ListView lvright = (ListView) tag.findViewById(R.id.lvright);
		tag.findViewById(R.id.ll2).performClick();
		lvleft.performItemClick(null, 1, 1);// 区域
		// Choosing the district item fills the right list with three districts.
		assertEquals(3, lvright.getAdapter().getCount());
		lvright.performItemClick(null, 1, 1);// 越秀区
		AppTestRunner.waitFor(() -> rows(list) == 2 && text(list, 1, R.id.tv_address).equals("潮汕牛肉火锅"));
		assertEquals("越秀区", ((TextView) tag.findViewById(R.id.tv2)).getText().toString());

		int toasts = ShadowToast.shownToastCount();
		// Without a position, because @Before set lat and lng to 0, choosing nearest only shows a
		// toast. Setting the two fields below makes the same choice reload the list by distance.
		tag.findViewById(R.id.ll4).performClick();
		lvleft.performItemClick(null, 3, 3);// 离我最近：没有位置时只提示
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		Constant.lng = 113.2490 + 0.0065;// 老成都（百度坐标）
		Constant.lat = 23.1210 + 0.006;
		tag.findViewById(R.id.ll4).performClick();
		lvleft.performItemClick(null, 3, 3);
		// The nearest sort returns all six restaurants, so neither the tag nor the chosen district
		// narrows it.
		AppTestRunner.waitFor(() -> rows(list) == 6 && text(list, 0, R.id.tv_address).equals("老成都"));
		assertEquals("西关老火锅", text(list, 1, R.id.tv_address));

		Activity home = Robolectric.buildActivity(DiningRoomActivity.class,
				new Intent().putExtra("type", "homePage").putExtra("resName", "火锅")).setup().get();
		PullListView found = (PullListView) home.findViewById(R.id.listview);
		AppTestRunner.waitFor(() -> rows(found) == 2);
		assertEquals("西关老火锅 潮汕牛肉火锅", text(found, 0, R.id.tv_address) + " " + text(found, 1, R.id.tv_address));
		assertEquals("火锅", ((TextView) home.findViewById(R.id.main_top_name)).getText().toString());
	}

	@Test
	public void menusSearchAndPullWorkAfterFailedLoads() throws Exception {
		Activity activity;
		int toasts = ShadowToast.shownToastCount();
		try (AutoCloseable off = AppTestRunner.offline()) {
			// The activity is set up while offline, so its tag request fails. The screen must
			// still hide its loading view and keep its menus working.
			activity = Robolectric.buildActivity(DiningRoomActivity.class, new Intent().putExtra("diningID", "t1")).setup().get();
			AppTestRunner.waitFor(() -> ShadowToast.shownToastCount() > toasts);// 标签没取到
		}
		assertEquals(View.GONE, activity.findViewById(R.id.ll_loading).getVisibility());
		PullListView list = (PullListView) activity.findViewById(R.id.listview);
		ListView lvleft = (ListView) activity.findViewById(R.id.lvleft);
		activity.findViewById(R.id.ll2).performClick();
		lvleft.performItemClick(null, 1, 1);// 区域
		activity.findViewById(R.id.ll4).performClick();
		// Choosing item 0 in the sort menu still loads all six restaurants even though the tags
		// never arrived.
		lvleft.performItemClick(null, 0, 0);
		AppTestRunner.waitFor(() -> rows(list) == 6);
		activity.findViewById(R.id.llsearch).performClick();
		Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(search, 1, new Intent().putExtra("searchName", "茶"));
		AppTestRunner.waitFor(() -> rows(list) == 2);

		int failed = ShadowToast.shownToastCount();
		try (AutoCloseable off = AppTestRunner.offline()) {
			HomeFragmentTest.pull(list);
			AppTestRunner.waitFor(() -> ShadowToast.shownToastCount() > failed);
		}
		// The item object is kept so the wait can tell a fresh load apart from the rows left by
		// the failed pull, whose count could be the same.
		Object shown = list.getAdapter().getItem(1);
		HomeFragmentTest.pull(list);// 再拉一次
		AppTestRunner.waitFor(() -> list.getAdapter().getItem(1) != shown);
	}

	@Test
	public void signedInLikesAndUnlikesARestaurantSignedOutIsAskedToSignIn() throws Exception {
		Activity activity = Robolectric.buildActivity(DiningRoomActivity.class, new Intent().putExtra("diningID", "t1")).setup().get();
		PullListView list = (PullListView) activity.findViewById(R.id.listview);
		// Tag t1 lists three restaurants and shows its name in tv2.
		AppTestRunner.waitFor(() -> rows(list) == 3);
		assertEquals("天河城", ((TextView) activity.findViewById(R.id.tv2)).getText().toString());
		assertEquals("点都德", text(list, 1, R.id.tv_address));
		assertEquals("0", text(list, 1, R.id.tvlikeNum));
		row(list, 1).findViewById(R.id.lllike).performClick();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// Liking while signed out opens a sign-in dialog and sets DiningAdapter.inLogin, which the
		// @After method resets.
		assertTrue(DiningAdapter.inLogin);

		signIn();
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_yd).getVisibility());// 可预订
		row(list, 1).findViewById(R.id.lllike).performClick();
		AppTestRunner.waitFor(() -> text(list, 1, R.id.tvlikeNum).equals("1"));
		assertTrue(((ToggleButton) row(list, 1).findViewById(R.id.cb_like)).isChecked());
		// The service's stored favourites are checked directly, not just the label on the row.
		assertEquals("[\"m1\"]", new JSONArray(FoodApi.state("restaurants")).getJSONObject(3).getJSONArray("favorites").toString());
		row(list, 1).findViewById(R.id.lllike).performClick();
		AppTestRunner.waitFor(() -> text(list, 1, R.id.tvlikeNum).equals("0"));
		assertEquals("[]", new JSONArray(FoodApi.state("restaurants")).getJSONObject(3).getJSONArray("favorites").toString());
	}

	/** 美食首页点开餐厅页 */
	static View diningTab(MainActivity main) {
		main.findViewById(R.id.rbcanting).performClick();
		ShadowLooper.idleMainLooper();
		// The tab root is reached by climbing three parents from the search bar, so any change to
		// that chain in the layout breaks every test that uses this helper.
		return (View) main.findViewById(R.id.llsearch).getParent().getParent().getParent();
	}

	/** 餐厅页的四组标签依次读完后，它的左侧列表 */
	static ListView tagsLoaded(View dining) {
		ListView lvleft = (ListView) dining.findViewById(R.id.lvleft);
		View ll1 = dining.findViewById(R.id.ll1);
		// Each poll opens the first menu and then closes it again, so the menu is left closed once
		// the adapter appears.
		AppTestRunner.waitFor(() -> {
			ll1.performClick();
			boolean loaded = lvleft.getAdapter() != null;
			ll1.performClick();
			return loaded;
		});
		return lvleft;
	}

	static int rows(ListView list) {
		// Returns -1 until the adapter is set, so the waits never cast a null adapter.
		return list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	static View row(ListView list, int position) {
		// Passing a null convertView makes getView build a fresh row on each call, so clicks act
		// on a new view and the state must come from the adapter's data.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list);
	}

	static String text(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}
}
