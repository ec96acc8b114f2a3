/*
 * Exercises the food feed fragment that MainActivity shows first: paging five articles at a time
 * with a more button, pull-to-refresh, opening an article or the search screen, and liking, which
 * needs a signed-in user. Sign-in state lives in static fields of Constant and TokenInfo that the
 * app reads directly, so they are cleared before and after every test to keep tests from leaking
 * into each other. Data arrives asynchronously, so every check waits on AppTestRunner.waitFor. The
 * static helpers read rows through the HeaderViewListAdapter that PullListView wraps around the
 * real adapter.
 */
package com.bradaro.wheretoeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bradaro.ougugourmet.util.Constantss;
import com.bradaro.view.PullListView;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.personal.activity.LoginActivity;
import com.valterel.gztv.util.Constant;

@RunWith(AppTestRunner.class)
public class HomeFragmentTest {

	/**
	 * Using the same reset for setup and teardown means a test starts signed out even if an
	 * earlier test stopped midway.
	 */
	@Before
	@After
	public void signedOut() {
		Constant.userId = 0;
		Constant.userName = "";
		TokenInfo.token = "";
		TokenInfo.userID = "";
	}

	@Test
	public void feedShowsFiveArticlesAPageWithMoreRefreshSearchAndOpening() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		PullListView list = (PullListView) activity.findViewById(R.id.listview);
		// Five rows is one page; the more click adds the second page for seven in all, and the
		// more button is then expected to hide.
		AppTestRunner.waitFor(() -> rows(list) == 5);
		View row = rowView(list, 0);
		assertEquals("流沙包", text(row, R.id.tvdesc));// 最新的一篇
		assertEquals("李四", text(row, R.id.tvalias));
		assertEquals("陶陶居", text(row, R.id.tvshop));
		assertEquals("2", text(row, R.id.tvlikenum));
		View more = activity.findViewById(R.id.btmore);
		more.performClick();
		AppTestRunner.waitFor(() -> rows(list) == 7);
		assertEquals(View.GONE, more.getVisibility());
		// A refresh drops back to the first page of five and shows the more button again, and the
		// next more click must load page two again, which the repeated count of 7 checks.
		pull(list);
		AppTestRunner.waitFor(() -> rows(list) == 5);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();// 刷新后又从第二页起
		AppTestRunner.waitFor(() -> rows(list) == 7);

		// row was built before the refresh, yet clicking it still opens the details of the newest
		// article, "a7".
		row.performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DelicacyDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("a7", detail.getStringExtra("articleId"));
		activity.findViewById(R.id.iv_search).performClick();
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(DiningSearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("homePage", search.getStringExtra("type"));

		// Liking while signed out pops a dialog whose positive button leads to LoginActivity, and
		// the like count of the first row stays at 2.
		row.findViewById(R.id.lllike).performClick();// 未登录点赞：提示登录
		AlertDialog login = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The main looper is idled so anything the dialog click queued has run before the started
		// activity is read.
		ShadowLooper.idleMainLooper();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("2", text(rowView(list, 0), R.id.tvlikenum));
	}

	@Test
	public void signedInUserLikesOthersArticles() {
		// The user fields are set before the activity is built, so the feed fetches a signed-in
		// token and TokenInfo.userID is expected to become "m1".
		Constant.userId = 101;
		Constant.userName = "zhangsan";
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		PullListView list = (PullListView) activity.findViewById(R.id.listview);
		AppTestRunner.waitFor(() -> rows(list) == 5);
		assertEquals("m1", TokenInfo.userID);
		// Row 1 is an article by the signed-in user, so its like control is hidden.
		assertEquals(View.GONE, rowView(list, 1).findViewById(R.id.lllike).getVisibility());// 自己的美食不能赞
		// A one-element array lets the anonymous observer bump a counter the lambda below reads,
		// since captured locals must be effectively final.
		int[] changes = { 0 };// 列表数据刷新的次数
		((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		View row = rowView(list, 3);// 凤爪入味：张三还没赞过
		assertEquals("0", text(row, R.id.tvlikenum));
		row.findViewById(R.id.lllike).performClick();
		// Waiting for the first data-set change ensures the server reply has been applied before
		// the row is rebuilt and read.
		AppTestRunner.waitFor(() -> changes[0] == 1);
		// Rows are rebuilt through getView, so the count going from 0 to 1 and the checked box
		// come from the adapter's data, not from an old view.
		assertEquals("1", text(rowView(list, 3), R.id.tvlikenum));
		assertTrue(((CheckBox) rowView(list, 3).findViewById(R.id.cblick)).isChecked());
	}

	@Test
	public void failedTokenCallShowsTheFailureInsteadOfAFeed() {
		// Constantss.api_url is a static field the network code reads, so it is pointed at an
		// unreachable host under the reserved .example domain and always restored in finally, so
		// later tests still reach the service.
		String api = Constantss.api_url;
		Constantss.api_url = "http://unknown.service.example/";
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			// With the token call failing, a toast is the only result: the list gets no adapter
			// and the loading overlay is hidden.
			AppTestRunner.waitFor(() -> ShadowToast.shownToastCount() > 0);
			assertNull(((PullListView) activity.findViewById(R.id.listview)).getAdapter());
			assertEquals(View.GONE, activity.findViewById(R.id.ll_loading).getVisibility());// 不再挡住返回
		} finally {
			Constantss.api_url = api;
		}
	}

	@Test
	public void aPullThatFailsCompletesAndCanBePulledAgain() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		PullListView list = (PullListView) activity.findViewById(R.id.listview);
		AppTestRunner.waitFor(() -> rows(list) == 5);
		activity.findViewById(R.id.btmore).performClick();
		AppTestRunner.waitFor(() -> rows(list) == 7);
		int toasts = ShadowToast.shownToastCount();
		String api = Constantss.api_url;
		// The failure lasts only for the first pull; after the restore in finally, a second pull
		// loads the first page of five again, so a failed refresh still completes and does not
		// block later pulls.
		Constantss.api_url = "http://unknown.service.example/";// 服务器停了
		try {
			pull(list);
			AppTestRunner.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		} finally {
			Constantss.api_url = api;
		}
		pull(list);
		AppTestRunner.waitFor(() -> rows(list) == 5);
	}

	/**
	 * Returns -1 while no adapter is set, so waits on a row count keep polling instead of failing
	 * on null.
	 */
	static int rows(PullListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter == null ? -1 : ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount();
	}

	static View rowView(PullListView list, int position) {
		// Passing no convertView builds a fresh row each call, which is why tests fetch the row
		// again after the data changes.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** 在列表顶部下拉后松开 */
	static void pull(PullListView list) {
		// Down at y=10, a move to y=400 and an up at the same spot, 50 ms apart, make a 390-pixel
		// drag from the top that PullListView is expected to treat as a refresh on release.
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
	}
}
