/*
 * Follows a signed-in user through reservation details and the want-to-go screen.
 * YuDingDetailsActivity is built from an order id and a type, loads the order asynchronously and
 * offers cancel only for unused orders; a cancelled order then fails to load. WishActivity takes
 * the current count and a hasWish flag, raises the count on submit and returns it under result
 * code 21. DiningDetailActivity takes that result back as its count and passes it to the next
 * launch. signIn and text come from the dining tests.
 */
package com.bradaro.wheretoeat;

import static com.bradaro.wheretoeat.DiningDetailActivityTest.text;
import static com.bradaro.wheretoeat.DiningRoomTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.util.Constant;

@RunWith(AppTestRunner.class)
public class ReservationAndWishTest {

	@Before
	@After
	public void signedOut() {
		Constant.userId = 0;
		Constant.userName = "";
		TokenInfo.token = "";
	}

	@Test
	public void reservationDetailIsShownAndAnUnusedOneIsCancelled() {
		signIn();
		YuDingDetailsActivity used = Robolectric.buildActivity(YuDingDetailsActivity.class,
				new Intent().putExtra("oid", "o2").putExtra("type", "use")).setup().get();
		// A "use" order still shows its details, but without the cancel button.
		AppTestRunner.waitFor(() -> text(used, R.id.tv_name).equals("蜀香园"));
		assertEquals(View.GONE, used.findViewById(R.id.btn_chanel).getVisibility());

		YuDingDetailsActivity activity = Robolectric.buildActivity(YuDingDetailsActivity.class,
				new Intent().putExtra("oid", "o1").putExtra("type", "unuse")).setup().get();
		AppTestRunner.waitFor(() -> text(activity, R.id.tv_name).equals("陶陶居"));
		assertEquals("天河路208号", text(activity, R.id.tv_address));
		assertEquals("o1", text(activity, R.id.tv_dingda_number));
		assertEquals("张三", text(activity, R.id.tv_username));
		assertEquals("13800138000", text(activity, R.id.tv_phone));
		// The people count is checked with contains because the field may carry text around the
		// number.
		assertTrue(text(activity, R.id.tv_people_num).contains("4"));
		activity.findViewById(R.id.btn_chanel).performClick();
		// Confirming the dialog sends the cancel, and the screen finishing is awaited because it
		// follows the asynchronous call.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppTestRunner.waitFor(() -> activity.isFinishing());

		// Opening the same order again now ends in a toast and leaves the name empty.
		int toasts = ShadowToast.shownToastCount();// 已取消的预订不再有
		YuDingDetailsActivity gone = Robolectric.buildActivity(YuDingDetailsActivity.class,
				new Intent().putExtra("oid", "o1").putExtra("type", "unuse")).setup().get();
		AppTestRunner.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("", text(gone, R.id.tv_name));
	}

	@Test
	public void wantToGoAddsOneToTheCounterAndGivesItBack() {
		signIn();
		WishActivity activity = Robolectric.buildActivity(WishActivity.class, new Intent().putExtra("wishNum", "1")
				.putExtra("resName", "老成都").putExtra("resCode", "r6").putExtra("hasWish", false)).setup().get();
		assertEquals("老成都", text(activity, R.id.main_top_name));
		assertEquals("1", text(activity, R.id.tvnum));
		activity.findViewById(R.id.btsumbit).performClick();
		// Submitting raises the count from 1 to 2 once the server replies; back then returns
		// result code 21 with "num" holding the new count.
		AppTestRunner.waitFor(() -> text(activity, R.id.tvnum).equals("2"));
		activity.findViewById(R.id.ivback).performClick();
		assertEquals(21, shadowOf(activity).getResultCode());
		assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("num"));

		// A freshly opened detail page reads the count from the server and passes 2 on, which
		// shows the increment was stored.
		DiningDetailActivity detail = DiningDetailActivityTest.open("r6", "老成都");// 计数已在服务端加一
		detail.findViewById(R.id.btwish).performClick();
		Intent wish = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals("2", wish.getStringExtra("wishNum"));
		// Feeding back result 21 with num 3 updates the page, so the next launch carries 3 and its
		// submit button is not clickable.
		shadowOf(detail).receiveResult(wish, 21, new Intent().putExtra("num", "3"));
		detail.findViewById(R.id.btwish).performClick();// 已经想去过：不能再点
		WishActivity again = Robolectric.buildActivity(WishActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent)
				.setup().get();
		assertEquals("3", text(again, R.id.tvnum));
		assertFalse(again.findViewById(R.id.btsumbit).isClickable());
	}
}
