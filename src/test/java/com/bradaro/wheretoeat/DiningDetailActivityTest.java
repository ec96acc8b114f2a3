/*
 * Tests the restaurant detail screen and the contact form that its table booking uses, all against
 * the service data. open starts the screen with a restaurant id and its name, then waits until the
 * name view shows that name. Sign-in state is static, so signedOut resets it before and after each
 * test, and signIn from DiningRoomTest supplies a member token. Favourite changes travel back to
 * the list through an activity result, and the booking flow passes through BookInfoActivity and
 * its saved preferences.
 */
package com.bradaro.wheretoeat;

import static com.bradaro.wheretoeat.DiningRoomTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.mapapi.map.MapView;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.util.Constant;

@RunWith(AppTestRunner.class)
public class DiningDetailActivityTest {

	@Before
	@After
	public void signedOut() {
		Constant.userId = 0;
		Constant.userName = "";
		TokenInfo.token = "";
	}

	static DiningDetailActivity open(String oid, String name) {
		DiningDetailActivity activity = Robolectric.buildActivity(DiningDetailActivity.class,
				new Intent().putExtra("", oid).putExtra("name", name)).setup().get();
		// Returns only once the name view matches, so callers can read the other fields at once.
		AppTestRunner.waitFor(() -> text(activity, R.id.tv_name).equals(name));
		return activity;
	}

	@Test
	public void showsTheRestaurantItsCommentsArticlesPicturesMapAndPhone() {
		DiningDetailActivity activity = open("r1", "陶陶居");
		assertEquals("80", text(activity, R.id.tv_price));
		assertEquals("天河城/粤菜/早茶/天河区", text(activity, R.id.tv_tese));
		assertEquals("天河路208号", text(activity, R.id.tv_address));
		assertEquals("百年老字号茶楼", text(activity, R.id.tv_desc));
		// While signed out, the count shows one stored favourite and the toggle stays unchecked.
		assertEquals("1", text(activity, R.id.tvlike));
		assertFalse(((ToggleButton) activity.findViewById(R.id.tb_like)).isChecked());
		ListView comments = (ListView) activity.findViewById(R.id.lvdiss);
		// Reading the wrapped adapter excludes the header, so 2 is the number of comments.
		assertEquals(2, ((HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter().getCount());
		ListView food = (ListView) activity.findViewById(R.id.lv_food);
		assertEquals(3, food.getAdapter().getCount());// 最新的三篇美食记
		assertEquals(View.GONE, activity.findViewById(R.id.tv_food_more).getVisibility());
		// The first article row opens a7, the same article that the restaurant's own article list
		// shows first.
		food.performItemClick(null, 0, 0);
		assertEquals("a7", shadowOf(activity).getNextStartedActivity().getStringExtra("articleId"));

		activity.findViewById(R.id.llphoto).performClick();
		Intent photos = shadowOf(activity).getNextStartedActivity();
		// The photo count is passed as num, and PhotoActivity shows it as a position counter that
		// follows the page.
		assertEquals(2, photos.getIntExtra("num", 0));
		Activity photo = Robolectric.buildActivity(PhotoActivity.class, photos).setup().get();
		assertEquals("1/2", text(photo, R.id.tvnum));
		((ViewPager) photo.findViewById(R.id.viewPager)).setCurrentItem(1);
		assertEquals("2/2", text(photo, R.id.tvnum));

		activity.findViewById(R.id.rlmap).performClick();
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		MapView mapView = (MapView) Robolectric.buildActivity(MapActivity.class, map).setup().get().findViewById(R.id.mapview);
		// The map centre is in micro-degrees: 23137200 is 23.1372 times one million, which is the
		// latitude DiningRoomTest uses for this restaurant's position.
		assertEquals(23137200, mapView.getMapCenter().getLatitudeE6());
		assertEquals(113324500, mapView.getMapCenter().getLongitudeE6());
		assertEquals(1, mapView.getOverlays().size());// 餐厅的标记

		activity.findViewById(R.id.rlphone).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL only fills in the number on the dialer and does not place the call.
		assertEquals("tel:020-81396111", dial.getDataString());

		activity.findViewById(R.id.rldis).performClick();
		// The more-comments screen is built from the intent that the click started, so it receives
		// exactly what the detail screen passed.
		Activity more = Robolectric.buildActivity(DissMoreActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		ListView all = (ListView) more.findViewById(R.id.lvdis);
		assertEquals(2, all.getAdapter().getCount());
		// Position 0 holds the newest comment.
		View newest = all.getAdapter().getView(0, null, all);
		assertEquals("周末要排队", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
		assertEquals("王五", ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());

		activity.findViewById(R.id.ivshare).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());

		((EditText) activity.findViewById(R.id.etdis)).setText("好吃");// 未登录评论：提示登录
		activity.findViewById(R.id.canting_pl).performClick();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		activity.findViewById(R.id.ivback).performClick();// 收藏没变：不回传
		// Leaving without a favourite change sets no result intent, and the back button finishes
		// the screen.
		assertNull(shadowOf(activity).getResultIntent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void signedInCommentsAndTogglesTheFavourite() {
		signIn();
		DiningDetailActivity activity = open("r2", "蜀香园");
		ListView comments = (ListView) activity.findViewById(R.id.lvdiss);
		// The count is read first rather than fixed, because comments on r2 are not reset between
		// tests.
		int before = rows(comments);
		((EditText) activity.findViewById(R.id.etdis)).setText("环境不错");
		activity.findViewById(R.id.canting_pl).performClick();
		AppTestRunner.waitFor(() -> rows(comments) == before + 1);
		// A newly posted comment appears at position 0.
		View newest = ((HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter().getView(0, null, comments);
		assertEquals("环境不错", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
		assertEquals("张三", ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());

		ToggleButton like = (ToggleButton) activity.findViewById(R.id.tb_like);
		// The test clicks the whole like area rather than the toggle, and the toggle turns on once
		// the service has answered.
		activity.findViewById(R.id.lllike).performClick();
		AppTestRunner.waitFor(() -> like.isChecked());
		assertEquals("1", text(activity, R.id.tvlike));
		activity.onBackPressed();
		// A changed favourite is returned as result code 22 with type "1", the same values
		// DiningRoomTest feeds back to update the list's count.
		assertEquals(22, shadowOf(activity).getResultCode());
		assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("type"));

		// A second screen for r2 loads the favourite from the service, so it starts checked, and
		// unliking returns the count to 0, leaving r2 as it was.
		DiningDetailActivity again = open("r2", "蜀香园");
		ToggleButton liked = (ToggleButton) again.findViewById(R.id.tb_like);
		assertTrue(liked.isChecked());
		again.findViewById(R.id.lllike).performClick();
		AppTestRunner.waitFor(() -> !liked.isChecked());
		assertEquals("0", text(again, R.id.tvlike));
	}

	@Test
	public void aFailedReloadHidesTheLoadingAndKeepsTheArticlesThatAreShown() throws Exception {
		signIn();
		// A controller is kept so the same activity can be paused and resumed, which makes it load
		// again.
		ActivityController<DiningDetailActivity> controller = Robolectric.buildActivity(DiningDetailActivity.class,
				new Intent().putExtra("", "r1").putExtra("name", "陶陶居")).setup();
		DiningDetailActivity activity = controller.get();
		AppTestRunner.waitFor(() -> text(activity, R.id.tv_name).equals("陶陶居"));
		int toasts = ShadowToast.shownToastCount();
		try (AutoCloseable off = AppTestRunner.offline()) {
			controller.pause().resume();// 回到页面时重新读取
			AppTestRunner.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		}
		// After the failed reload, the loading view is hidden and the articles from the first load
		// are still clickable.
		assertEquals(View.GONE, activity.findViewById(R.id.ll_loading).getVisibility());
		((ListView) activity.findViewById(R.id.lv_food)).performItemClick(null, 0, 0);
		assertEquals("a7", shadowOf(activity).getNextStartedActivity().getStringExtra("articleId"));
	}

	@Test
	public void reservesATableWithTheContactKeptByBookInfo() {
		signIn();
		// r3 takes no bookings, so the click only shows a toast and the booking panel stays
		// hidden.
		DiningDetailActivity closed = open("r3", "西关老火锅");// 不接受预订
		int toasts = ShadowToast.shownToastCount();
		closed.findViewById(R.id.btreserve).performClick();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(View.GONE, closed.findViewById(R.id.lldialog).getVisibility());

		DiningDetailActivity activity = open("r4", "点都德");
		activity.findViewById(R.id.btreserve).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lldialog).getVisibility());
		activity.findViewById(R.id.iv_time_add).performClick();
		assertEquals("13:00", text(activity, R.id.tvtime));
		activity.findViewById(R.id.ivnum_add).performClick();
		activity.findViewById(R.id.ivnum_add).performClick();
		// After two presses the party size reads 4. Text follows the number in the label, so only
		// its start is checked.
		assertTrue(text(activity, R.id.tvdesk).startsWith("4"));
		activity.findViewById(R.id.dialog_v1_submit).performClick();// 还没有预留信息：去填写
		// The form is started for a result, which the test delivers back by hand below.
		Intent book = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(BookInfoActivity.class.getName(), book.getComponent().getClassName());

		BookInfoActivity info = Robolectric.buildActivity(BookInfoActivity.class, book).setup().get();
		((EditText) info.findViewById(R.id.et_name)).setText("王先生");
		((EditText) info.findViewById(R.id.et_phone)).setText("13912345678");
		info.findViewById(R.id.btsumbit).performClick();
		// The form ends with result code 2.
		assertEquals(2, shadowOf(info).getResultCode());
		// The result carries no data, so the name and phone shown next must come from what the
		// form saved.
		shadowOf(activity).receiveResult(book, 2, null);
		assertEquals("王先生", text(activity, R.id.dialog2_tv_name));
		assertEquals("13912345678", text(activity, R.id.dialog2_tv_phone));

		activity.findViewById(R.id.bt_v2_sure).performClick();
		AppTestRunner.waitFor(() -> {
			// Each poll moves the looper clock forward, so the delayed confirmation can appear
			// without real waiting.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);// 至少显示一秒的加载
			// The confirmation view exists only once its panel has been inflated, so the test
			// polls until the lookup stops returning null.
			return activity.findViewById(R.id.dialog3_tv_people) != null;
		});
		assertEquals("13:00", text(activity, R.id.dialog3_tv_time));
		assertTrue(text(activity, R.id.dialog3_tv_people).startsWith("4"));
		activity.findViewById(R.id.bt_v3_cancle).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.lldialog).getVisibility());

		activity.findViewById(R.id.btwish).performClick();
		Intent wish = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(WishActivity.class.getName(), wish.getComponent().getClassName());
		// The wish screen receives the wish count, the restaurant id and the restaurant name as
		// string extras.
		assertEquals("5", wish.getStringExtra("wishNum"));
		assertEquals("r4", wish.getStringExtra("resCode"));
		assertEquals("点都德", wish.getStringExtra("resName"));
	}

	@Test
	public void bookInfoNeedsANameAndAValidMobileAndIsFilledInNextTime() {
		BookInfoActivity activity = Robolectric.buildActivity(BookInfoActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_phone)).setText("13912345678");
		activity.findViewById(R.id.btsumbit).performClick();// 没有姓名
		assertFalse(activity.isFinishing());
		((EditText) activity.findViewById(R.id.et_name)).setText("李小姐");
		((EditText) activity.findViewById(R.id.et_phone)).setText("2345678");
		((RadioButton) activity.findViewById(R.id.rbwm)).setChecked(true);
		activity.findViewById(R.id.btsumbit).performClick();// 不是手机号码
		assertFalse(activity.isFinishing());
		// An invalid number is rejected with a toast and also cleared from the field.
		assertEquals("", text(activity, R.id.et_phone));
		assertNotNull(ShadowToast.getLatestToast());
		((EditText) activity.findViewById(R.id.et_phone)).setText("15800001111");
		((RadioButton) activity.findViewById(R.id.rbman)).setChecked(true);
		activity.findViewById(R.id.btsumbit).performClick();
		// A valid form finishes the activity and stores the phone number in the "config"
		// preferences.
		assertTrue(activity.isFinishing());
		SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
		assertEquals("15800001111", config.getString("phone", null));

		BookInfoActivity again = Robolectric.buildActivity(BookInfoActivity.class).setup().get();
		// A second form fills itself in from the saved contact, including which radio button was
		// checked.
		assertEquals("李小姐", text(again, R.id.et_name));
		assertEquals("15800001111", text(again, R.id.et_phone));
		assertTrue(((RadioButton) again.findViewById(R.id.rbman)).isChecked());
	}

	/**
	 * Counts only the wrapped rows and, unlike DiningRoomTest.rows, expects the adapter to be set
	 * already.
	 */
	static int rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/**
	 * Casts the view to TextView, so the id must name a TextView or a subclass of it.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
