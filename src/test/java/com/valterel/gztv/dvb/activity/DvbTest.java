/*
 * Covers the cable-TV service screens: the tab hub, nearby outlets as a list and on the map,
 * balance, bills, online payment and the repair line. Robolectric's TabHost does not start child
 * activities, so payTab reads the current tab's content intent, builds that activity itself and
 * sets the payment screen as its parent. The device position comes from the standin.latitude and
 * standin.longitude system properties. The @After clears them so each test starts from the default
 * position.
 */
package com.valterel.gztv.dvb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(AppTestRunner.class)
public class DvbTest {

	@After
	public void devicePositionBackToDefault() {
		System.clearProperty("standin.latitude");
		System.clearProperty("standin.longitude");
	}

	@Test
	public void theThreeImagesSwitchTheTabs() {
		DVBTabActivity hub = Robolectric.buildActivity(DVBTabActivity.class).setup().get();
		TabHost tabs = hub.getTabHost();
		// Each image switches tabs and swaps its focus and unfocus drawables; image() reads the
		// resource id each drawable was created from.
		hub.findViewById(R.id.dvb_query_payment).performClick();
		assertEquals("payment", tabs.getCurrentTabTag());
		assertEquals(PaymentActivity.class.getName(), content(hub).getComponent().getClassName());
		assertEquals(R.drawable.dvb_query_payment_focus, image(hub, R.id.dvb_query_payment));
		assertEquals(R.drawable.dvb_service_outlets_unfocus, image(hub, R.id.dvb_service_outlets));
		hub.findViewById(R.id.dvb_malfunction_service).performClick();
		assertEquals("malfunction", tabs.getCurrentTabTag());
		assertEquals(MalfunctionActivity.class.getName(), content(hub).getComponent().getClassName());
		hub.findViewById(R.id.dvb_service_outlets).performClick();
		assertEquals("outlets", tabs.getCurrentTabTag());
		assertEquals(R.drawable.dvb_service_outlets_focus, image(hub, R.id.dvb_service_outlets));
	}

	@Test
	public void outletsNearTheDeviceAsAListAndOnTheMap() {
		OutletsActivity outlets = Robolectric.buildActivity(OutletsActivity.class).setup().get();
		final ListView list = (ListView) outlets.findViewById(R.id.dvb_outlets_list);
		// Outlets load in the background, and the list stays empty until they arrive.
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() > 0);
		// 默认位置在广州市中心：50公里内的五个网点，由近到远
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("荔湾区有线电视营业厅", text(list, 0, R.id.outlets_service_list_item_title));
		assertEquals("联系电话：020-83330003", text(list, 0, R.id.outlets_service_list_item_phone));
		assertEquals("番禺区有线电视营业厅", text(list, 4, R.id.outlets_service_list_item_title));

		// The right title button switches from the list to the map and hides the list layout.
		outlets.findViewById(R.id.top_bt_right).performClick();
		MapView map = (MapView) outlets.findViewById(R.id.dvb_outlets_map);
		assertEquals(View.VISIBLE, map.getVisibility());
		assertEquals(View.GONE, outlets.findViewById(R.id.dvb_outlets_list_relativelayout).getVisibility());
		// The markers are the last overlay added to the map, with one marker per listed outlet.
		ItemizedOverlay<?> markers = (ItemizedOverlay<?>) map.getOverlays().get(map.getOverlays().size() - 1);
		assertEquals(5, markers.size());

		// 到了深圳再定位：附近的网点只有一个
		System.setProperty("standin.latitude", "22.54");
		System.setProperty("standin.longitude", "114.05");
		// Relocating reads the new position and reloads the outlets, which replaces the list's
		// contents.
		outlets.findViewById(R.id.dvb_outlets_map_loaction).performClick();
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("深圳福田有线电视营业厅", text(list, 0, R.id.outlets_service_list_item_title));
	}

	@Test
	public void noOutletNearbyIsSaid() {
		// Far from every outlet, the screen toasts, shows the no_data view and keeps the list
		// empty.
		System.setProperty("standin.latitude", "39.90");
		System.setProperty("standin.longitude", "116.40");
		final OutletsActivity outlets = Robolectric.buildActivity(OutletsActivity.class).setup().get();
		AppTestRunner.waitFor(() -> "没有搜索到相关数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, outlets.findViewById(R.id.no_data).getVisibility());
		assertEquals(0, ((ListView) outlets.findViewById(R.id.dvb_outlets_list)).getAdapter().getCount());
	}

	@Test
	public void balanceOfACustomer() {
		final Activity balance = payTab(0);
		query(balance, R.id.dvb_payment_balance_input, "100002", R.id.dvb_payment_balance_submit);
		AppTestRunner.waitFor(() -> balance.findViewById(R.id.dvb_payment_balance_query_result_linearlayout)
				.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, balance.findViewById(R.id.dvb_payment_balance_query_linearlayout).getVisibility());
		assertEquals("林晓梅", text(balance, R.id.payment_balance_result_name));
		assertEquals("100002", text(balance, R.id.payment_balance_result_code));
		assertEquals("0.00￥", text(balance, R.id.payment_balance_result_balance));
		assertEquals("13800000002", text(balance, R.id.payment_balance_result_phone));
		assertEquals("", text(balance, R.id.payment_balance_result_email));
		assertEquals("天河区体育西路20号8楼", text(balance, R.id.payment_balance_result_addr));
	}

	@Test
	public void anUnknownCustomerGetsTheServicesError() {
		final Activity balance = payTab(0);
		query(balance, R.id.dvb_payment_balance_input, "999999", R.id.dvb_payment_balance_submit);
		// Waits for any toast and then checks that its text is the service's error for an unknown
		// code.
		AppTestRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("没有该客户编码的账户", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, balance.findViewById(R.id.dvb_payment_balance_query_result_linearlayout).getVisibility());
	}

	/** leaving a tab while its first load runs (the tab host pauses it) takes the loading dialog away */
	@Test
	public void leavingATabWhileItLoadsTakesTheLoadingDialogAway() throws Exception {
		// 网络很慢：代理接下连接却不回答，请求一直挂着
		try (ServerSocket slow = new ServerSocket(0); AutoCloseable proxy = AppTestRunner.proxyAt(slow.getLocalPort())) {
			// The bound socket takes connections into its backlog but never reads them, so the
			// request hangs and the loading dialog stays up. Pausing the screen, as the tab host
			// does, must dismiss the dialog.
			Activity balance = payTab(0);
			query(balance, R.id.dvb_payment_balance_input, "100002", R.id.dvb_payment_balance_submit);
			final Dialog balanceLoading = ShadowDialog.getLatestDialog();
			assertTrue(balanceLoading.isShowing());
			ShadowInstrumentation.getInstrumentation().callActivityOnPause(balance);
			assertFalse(balanceLoading.isShowing());

			ActivityController<OutletsActivity> outlets = Robolectric.buildActivity(OutletsActivity.class).setup();
			// The outlets start loading during setup; the wait picks out their own dialog,
			// distinct from the balance one.
			AppTestRunner.waitFor(() -> ShadowDialog.getLatestDialog() != balanceLoading);
			Dialog outletsLoading = ShadowDialog.getLatestDialog();
			assertTrue(outletsLoading.isShowing());
			outlets.pause();
			assertFalse(outletsLoading.isShowing());
		}
	}

	@Test
	public void billsOfTheLastSixMonths() {
		final Activity bills = payTab(1);
		query(bills, R.id.dvb_payment_bill_input, "100001", R.id.dvb_payment_bill_submit);
		final ListView list = (ListView) bills.findViewById(R.id.dvb_payment_bill_list);
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() > 0);
		// 八个月前的账单不在其中
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, bills.findViewById(R.id.dvb_payment_bill_list_relativelayout).getVisibility());
		assertEquals("陈志强", text(list, 0, R.id.payment_bill_list_item_name));
		// The first row is this month's bill, so this check holds on whatever day the test runs.
		assertEquals(new SimpleDateFormat("yyyyMM").format(new Date()), text(list, 0, R.id.payment_bill_list_item_date));
		assertEquals("26.50￥", text(list, 0, R.id.payment_bill_list_item_money));
		assertEquals("未缴费", text(list, 0, R.id.payment_bill_list_item_state));
		assertEquals("高清频道包", text(list, 2, R.id.payment_bill_list_item_title));
	}

	@Test
	public void billDetailOfTheGivenCustomer() {
		Intent intent = new Intent().putExtra("customercode", "100002");
		PaymentBillListDetailActivity detail = Robolectric.buildActivity(PaymentBillListDetailActivity.class, intent)
				.setup().get();
		// The detail layout reuses the outlets list id.
		final ListView list = (ListView) detail.findViewById(R.id.dvb_outlets_list);
		AppTestRunner.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("林晓梅", text(list, 0, R.id.payment_bill_list_item_name));
	}

	@Test
	public void onlinePaymentStaysUnpaid() {
		final Activity pay = payTab(2);
		((EditText) pay.findViewById(R.id.dvb_payment_pay_money)).setText("26.50");
		query(pay, R.id.dvb_payment_pay_input, "100001", R.id.dvb_payment_pay_submit);
		// The state text is empty until the reply arrives, so the wait is on any non-empty value.
		AppTestRunner.waitFor(() -> !"".equals(text(pay, R.id.dvb_payment_pay_state)));
		assertEquals("未支付", text(pay, R.id.dvb_payment_pay_state));
	}

	@Test
	public void repairScreenDialsTheServiceLine() {
		MalfunctionActivity repair = Robolectric.buildActivity(MalfunctionActivity.class).setup().get();
		assertEquals("有线电视", text(repair, R.id.top_title));
		repair.findViewById(R.id.dvb_malfunction_dial).performClick();
		Intent dial = shadowOf(repair).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
		assertEquals("tel:96888", dial.getDataString());
	}

	/** the payment screen's tab (0 余额, 1 账单, 2 缴费), opened by its header */
	private static Activity payTab(int index) {
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		int[] headers = { R.id.yecx, R.id.zdcx, R.id.zxjf };
		payment.findViewById(headers[index]).performClick();
		assertEquals(index, payment.getTabHost().getCurrentTab());
		Intent content = content(payment);
		try {
			ActivityController<? extends Activity> tab = Robolectric.buildActivity(
					Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content);
			// The parent is set before setup so the child sees the payment screen as its parent
			// during creation, as it would when a tab host starts it.
			shadowOf(tab.get()).setParent(payment);
			return tab.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** the intent of the current tab's screen, which the tab host starts as a child of host */
	private static Intent content(TabActivity host) {
		ShadowTabHost tabs = Shadow.extract(host.getTabHost());
		// The shadow of the current TabSpec keeps the intent given as its content, which is the
		// only place the child screen's class is found.
		return ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabs.getCurrentTabSpec())).getContentAsIntent();
	}

	private static void query(Activity screen, int input, String code, int submit) {
		((EditText) screen.findViewById(input)).setText(code);
		screen.findViewById(submit).performClick();
	}

	private static int image(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}
}
