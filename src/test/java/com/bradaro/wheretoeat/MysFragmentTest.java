/*
 * Covers the "my" page of MainActivity for a user who signs in after the feed has loaded with a
 * visitor token. The page shows the profile header, unused and used reservations, the user's own
 * and liked articles, and liked restaurants, and opens each of them. Entering the tab fetches a
 * fresh token in the background and then loads the data. Tests therefore either wait on list
 * counts or, through awaitNewToken, spin off the main thread until TokenInfo.token changes.
 */
package com.bradaro.wheretoeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradaro.adapter.OrderListAdapter;
import com.bradaro.ougugourmet.util.Constantss;
import com.bradaro.view.PullListView;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.util.Constant;

import standin.FoodApi;

@RunWith(AppTestRunner.class)
public class MysFragmentTest {

	@Before
	@After
	public void signedOut() {
		Constant.userId = 0;
		Constant.userName = "";
		TokenInfo.token = "";
		TokenInfo.userID = "";
		FoodApi.reset();
	}

	/** 美食首页（游客令牌）打开后登录为张三，再进入"我的" */
	static MainActivity openMine() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The feed must have rows before sign-in, so the visitor token request is already done and
		// the tab switch below starts its own request.
		AppTestRunner.waitFor(() -> HomeFragmentTest.rows((PullListView) activity.findViewById(R.id.listview)) > 0);
		// Sign-in is set through the static user fields and the user_info preferences; commit
		// writes synchronously, so the values are in place when the tab opens.
		Constant.userId = 101;
		Constant.userName = "zhangsan";
		RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("userName", "zhangsan")
				.putString("touxiang", "http://img.backend.example/avatar/m1.png").commit();
		// Idling the main looper lets the fragment switch run before the caller looks for the
		// page's views.
		activity.findViewById(R.id.rbmys).performClick();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** 不运行主线程，等后台取到新的token（随即把消息2发给主线程） */
	static void awaitNewToken(String old) throws InterruptedException {
		// Polls every 10 ms for up to 10 seconds without idling the main looper, so whatever the
		// background posts stays queued; the last 100 ms sleep gives it time to post after the
		// token is set.
		long end = System.currentTimeMillis() + 10000;
		while (TokenInfo.token.equals(old) && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		Thread.sleep(100);
	}

	static int count(Activity activity, int list) {
		ListView lv = (ListView) activity.findViewById(list);
		// -1 means no adapter yet, which keeps "not loaded" apart from an empty list of 0.
		return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount();
	}

	static Intent clickItem(Activity activity, int list, int position) {
		ListView lv = (ListView) activity.findViewById(list);
		// The row view is built from the adapter so the listener gets a real view, and the started
		// intent is returned for the caller to check.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void myPageShowsProfileReservationsArticlesAndLikedRestaurantsAndOpensThem() {
		MainActivity activity = openMine();
		// A count of 0 or more means the reservation lists have adapters, that is, the page has
		// finished loading.
		AppTestRunner.waitFor(() -> count(activity, R.id.lvunuse) >= 0);
		assertEquals("zhangsan", ((TextView) activity.findViewById(R.id.main_top_name)).getText().toString());
		assertEquals(1, count(activity, R.id.lvunuse));
		assertEquals(1, count(activity, R.id.lvuse));
		activity.findViewById(R.id.rl_order_unuse).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lvunuse).getVisibility());
		ListView unuse = (ListView) activity.findViewById(R.id.lvunuse);
		// The unused reservation row is clicked directly as a view; the details screen gets the
		// order id and type "unuse".
		unuse.getAdapter().getView(0, null, unuse).performClick();
		Intent order = shadowOf(activity).getNextStartedActivity();
		assertEquals(YuDingDetailsActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("o1", order.getStringExtra("oid"));
		assertEquals("unuse", order.getStringExtra("type"));

		// The article lists are checked right after switching sections, without waiting, since
		// they are filled by the same load.
		activity.findViewById(R.id.ll_chose2).performClick();
		assertEquals(2, count(activity, R.id.lv_mysfood));
		assertEquals(3, count(activity, R.id.lv_food));
		assertEquals("a6", clickItem(activity, R.id.lv_mysfood, 0).getStringExtra("articleId"));
		assertEquals("a7", clickItem(activity, R.id.lv_food, 0).getStringExtra("articleId"));
		activity.findViewById(R.id.ll_chose3).performClick();
		Intent dining = clickItem(activity, R.id.lvlike, 0);
		assertEquals(DiningDetailActivity.class.getName(), dining.getComponent().getClassName());
		assertEquals("r3", dining.getStringExtra(""));

		activity.findViewById(R.id.iv_head).performClick();
		Intent people = shadowOf(activity).getNextStartedActivity();
		assertEquals("m1", people.getStringExtra(""));
		// Building PeopleDetailActivity from the captured intent shows the member id alone is
		// enough for that page to load the display name.
		PeopleDetailActivity detail = Robolectric.buildActivity(PeopleDetailActivity.class, people).setup().get();
		assertEquals("张三", ((TextView) detail.findViewById(R.id.main_top_name)).getText().toString());
	}

	@Test
	public void aReloadThatFailsKeepsTheListsItemsOpening() throws Exception {
		MainActivity activity = openMine();
		activity.findViewById(R.id.ll_chose2).performClick();
		AppTestRunner.waitFor(() -> count(activity, R.id.lv_mysfood) == 2);
		// This token comes from the first entry; leaving and coming back makes the page fetch a
		// new one before reloading.
		String old = TokenInfo.token;
		activity.findViewById(R.id.rbhome).performClick();
		activity.findViewById(R.id.rbmys).performClick();// 再进"我的"：先取token再重取数据
		awaitNewToken(old);
		int toasts = ShadowToast.shownToastCount();
		String api = Constantss.api_url;
		// The API is broken only after the new token arrives, so the token request succeeds and
		// the data reload fails with a toast; the click afterwards proves the earlier list data
		// still opens.
		Constantss.api_url = "http://unknown.service.example/";// 取数据时服务器停了
		try {
			AppTestRunner.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		} finally {
			Constantss.api_url = api;
		}
		assertEquals("a6", clickItem(activity, R.id.lv_mysfood, 0).getStringExtra("articleId"));
	}

	@Test
	public void leavingBeforeTheLoadEndsIsQuiet() throws Exception {
		MainActivity activity = openMine();
		// Removing the page while its token request is still running, then letting the background
		// finish and idling the looper, must end without exceptions; the test has no assertions
		// and fails only if the late result throws.
		String old = TokenInfo.token;// 首页的；"我的"的token还在取
		FragmentManager fm = activity.getSupportFragmentManager();
		fm.beginTransaction().remove(fm.findFragmentById(R.id.content)).commit();// "我的"离开了
		fm.executePendingTransactions();
		awaitNewToken(old);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void failedCallsShowTheFailureInsteadOfAnEmptyPage() {
		String api = Constantss.api_url;
		Constantss.api_url = "http://unknown.service.example/";
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			Constant.userId = 101;
			Constant.userName = "zhangsan";
			activity.findViewById(R.id.rbmys).performClick();
			// Two toasts are expected, one from the feed's token call and one from the page's, and
			// no list gets an adapter.
			AppTestRunner.waitFor(() -> ShadowToast.shownToastCount() == 2);// 首页一次，"我的"取token一次
			assertEquals(-1, count(activity, R.id.lvunuse));
			// With no user information loaded, tapping the avatar starts nothing.
			activity.findViewById(R.id.iv_head).performClick();// 用户信息还没有：不跳转
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			Constantss.api_url = api;
		}
	}
}
