/*
 * Exercises BusDetailActivity, which shows a station with its lines, a line with its stops, or a
 * stored favourite, chosen by the currFunctionTab extra and a model stored under a matching key.
 * Every load replaces the list adapter, so the tests wait for a new adapter to know a load has
 * finished. Favourites are written both to the local BUS_STORE table and to BusApi.STORE. Failures
 * are simulated with AppTestRunner.offline, or with a local HttpServer that answers with HTML.
 * Constant.userId is static and is reset after each test.
 */
package com.valterel.gztv.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.bus.model.BusLineModel;
import com.valterel.gztv.bus.model.BusStationModel;
import com.valterel.gztv.bus.model.BusStoreModel;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.DatabaseHelper;
import com.valterel.gztv.util.widget.pulltorefresh.PullToRefreshListView;

import standin.BusApi;

@RunWith(AppTestRunner.class)
public class BusDetailActivityTest {

	@After
	public void signOut() {
		Constant.userId = 0;
	}

	@Test
	public void stationShowsItsLinesAndATapOpensTheLine() {
		BusDetailActivity a = start(0, "BusStationModel", new BusStationModel("区庄", "环市东路", "北侧", "S1002"));
		ListView list = list(a);
		AppTestRunner.waitFor(() -> list.getAdapter() != null);
		assertEquals("区庄", text(a, R.id.bus_detail_title));
		// The position line is "位于" followed by the model's road and side.
		assertEquals("位于环市东路北侧", text(a, R.id.bus_detail_position_text));
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("22路", row(list, 2, R.id.bus_station_detail_name));
		assertEquals("开往 农林下路", row(list, 2, R.id.bus_station_detail_direct));

		// The adapter is saved so the wait below can tell when the tapped line has replaced the
		// station.
		ListAdapter stations = list.getAdapter();
		list.performItemClick(null, 2, 2);
		AppTestRunner.waitFor(() -> list.getAdapter() != stations);
		// A line's title is its name, its direction and its terminus, and the station's position
		// row is hidden.
		assertEquals("22路  行车方向  农林下路", text(a, R.id.bus_detail_title));
		assertEquals(View.GONE, a.findViewById(R.id.bus_detail_title_position_layout).getVisibility());
		assertEquals("农林下路", row(list, 2, R.id.bus_line_detail_name));
	}

	@Test
	public void lineShowsItsStopsInOrderATapOpensTheStopAndRefreshReloadsIt() {
		BusDetailActivity a = start(1, "BusLineModel", new BusLineModel("10", "火车站", "L10A"));
		ListView list = list(a);
		AppTestRunner.waitFor(() -> list.getAdapter() != null);
		assertEquals(5, list.getAdapter().getCount());
		// Stops run toward the station named in the model, which comes last.
		String[] stops = { "动物园", "区庄", "淘金路口", "花园酒店", "火车站" };
		for (int i = 0; i < stops.length; i++) {
			assertEquals(stops[i], row(list, i, R.id.bus_line_detail_name));
		}

		ListAdapter line = list.getAdapter();
		// Position 3 is 花园酒店; tapping it switches the screen to that stop's lines.
		list.performItemClick(null, 3, 3);
		AppTestRunner.waitFor(() -> list.getAdapter() != line);
		assertEquals("花园酒店", text(a, R.id.bus_detail_title));
		assertEquals("10路", row(list, 0, R.id.bus_station_detail_name));

		// the title button and a pull both reload the stop now shown
		ListAdapter stop = list.getAdapter();
		a.findViewById(R.id.top_bt_right).performClick();
		AppTestRunner.waitFor(() -> list.getAdapter() != stop);
		ListAdapter reloaded = list.getAdapter();
		PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.bus_detail_list_layout);
		// A down, a 2000-pixel drag and an up is the gesture the pull-to-refresh list takes as a
		// pull.
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 2000, 0));
		pull.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 2000, 0));
		AppTestRunner.waitFor(() -> list.getAdapter() != reloaded);
		// Checks that the pull also produced a fresh list, different from the one shown before the
		// button reload.
		assertNotSame(stop, list.getAdapter());
		assertEquals("花园酒店", text(a, R.id.bus_detail_title));
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void favouriteALineAndRemoveIt() {
		// Favouriting needs a signed-in user; the id becomes the userId column and the key of the
		// user's map in BusApi.STORE.
		Constant.userId = 7;
		BusDetailActivity a = start(1, "BusLineModel", new BusLineModel("10", "动物园", "L10B"));
		AppTestRunner.waitFor(() -> list(a).getAdapter() != null);
		ImageView fav = (ImageView) a.findViewById(R.id.bus_detail_favourite);
		assertTrue(icon(fav, R.drawable.bus_ico_fav));

		fav.performClick();
		assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
		assertTrue(icon(fav, R.drawable.bus_ico_fav_full));
		// The local row is written during the click, so it is read right away; the service copy is
		// written in the background and waited for below.
		Cursor c = new DatabaseHelper(a).getReadableDatabase().rawQuery(
				"select title, startEndStation, category from BUS_STORE where keyword = ? and userId = ?", new String[] { "L10B", "7" });
		assertTrue(c.moveToNext());
		assertEquals("10", c.getString(0));
		// startEndStation is the far end, then "=>", then the model's station; category 2 marks a
		// line.
		assertEquals("火车站=>动物园", c.getString(1));
		assertEquals(2, c.getInt(2));
		c.close();
		AppTestRunner.waitFor(() -> BusApi.STORE.containsKey("7") && BusApi.STORE.get("7").containsKey("L10B"));
		assertEquals("火车站", BusApi.STORE.get("7").get("L10B").get("startStation"));

		fav.performClick();
		assertEquals("已删除收藏", ShadowToast.getTextOfLatestToast());
		assertTrue(icon(fav, R.drawable.bus_ico_fav));
		// Removal from the service also happens in the background, so the user's map is polled
		// until the key is gone.
		Map<String, Map<String, String>> mine = BusApi.STORE.get("7");
		AppTestRunner.waitFor(() -> !mine.containsKey("L10B"));
		c = new DatabaseHelper(a).getReadableDatabase().rawQuery("select * from BUS_STORE", null);
		assertFalse(c.moveToNext());
		c.close();
	}

	@Test
	public void storedFavouriteTheServiceNoLongerKnowsShowsItsErrorAndStaysStored() {
		Constant.userId = 7;
		ContentValues row = new ContentValues();
		row.put("title", "99");
		row.put("keyword", "L99");
		row.put("startEndStation", "");
		row.put("category", 2);
		row.put("userId", 7);
		// A favourite is inserted straight into the local table for a line key the service does
		// not know.
		new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("BUS_STORE", null, row);

		BusDetailActivity a = start(2, "BusStoreModel", new BusStoreModel("99", "L99", 2), 1);
		AppTestRunner.waitFor(() -> "没有找到该线路".equals(ShadowToast.getTextOfLatestToast()));
		// With no line returned, the title is built from the stored favourite alone, and the full
		// icon shows that the row is kept.
		assertEquals("99路        行车方向    下行", text(a, R.id.bus_detail_title));
		assertTrue(icon((ImageView) a.findViewById(R.id.bus_detail_favourite), R.drawable.bus_ico_fav_full));
	}

	/** a tap or a refresh that fails leaves the screen on the list it shows, and a refresh reloads that list */
	@Test
	public void aFailedTapOrRefreshKeepsTheListShownForTheNextRefresh() throws Exception {
		BusDetailActivity a = start(0, "BusStationModel", new BusStationModel("区庄", "环市东路", "北侧", "S1002"));
		ListView list = list(a);
		AppTestRunner.waitFor(() -> list.getAdapter() != null);
		// The tap fails while offline, so the station stays shown, and the refresh after it
		// reloads the station rather than the line that was tapped.
		try (AutoCloseable offline = AppTestRunner.offline()) {
			list.performItemClick(null, 2, 2);
			AppTestRunner.waitFor(() -> "网络连接异常".equals(ShadowToast.getTextOfLatestToast()));
		}
		ListAdapter stations = list.getAdapter();
		a.findViewById(R.id.top_bt_right).performClick();
		AppTestRunner.waitFor(() -> list.getAdapter() != stations);
		assertEquals("区庄", text(a, R.id.bus_detail_title));
		assertEquals("22路", row(list, 2, R.id.bus_station_detail_name));

		ListAdapter reloaded = list.getAdapter();
		list.performItemClick(null, 2, 2);
		AppTestRunner.waitFor(() -> list.getAdapter() != reloaded);
		// Toasts are reset so the wait below sees a new error toast and not the one from the first
		// offline round.
		ShadowToast.reset();
		try (AutoCloseable offline = AppTestRunner.offline()) {
			a.findViewById(R.id.top_bt_right).performClick();
			AppTestRunner.waitFor(() -> "网络连接异常".equals(ShadowToast.getTextOfLatestToast()));
		}
		// After the failed refresh the line is still shown, so the next refresh reloads the line.
		ListAdapter line = list.getAdapter();
		a.findViewById(R.id.top_bt_right).performClick();
		AppTestRunner.waitFor(() -> list.getAdapter() != line);
		assertEquals("22路  行车方向  农林下路", text(a, R.id.bus_detail_title));
		assertEquals("农林下路", row(list, 2, R.id.bus_line_detail_name));
	}

	/** a reply that is not the service's JSON (a gateway's page) is a data error, on the first load and on a refresh */
	@Test
	public void aReplyThatIsNotTheServicesJsonIsADataError() throws Exception {
		// Bound to a free loopback port, the server answers every path with 200 and an HTML page,
		// so the request succeeds but the reply cannot be read as the service's JSON.
		HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		gateway.createContext("/", exchange -> {
			byte[] page = "<html><body>请先登录上网</body></html>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		gateway.start();
		try {
			BusDetailActivity a;
			try (AutoCloseable portal = AppTestRunner.proxyAt(gateway.getAddress().getPort())) {
				a = start(1, "BusLineModel", new BusLineModel("10", "火车站", "L10A"));
				AppTestRunner.waitFor(() -> "数据异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
			}
			// Once the proxy is back, the refresh loads the line; the later failed refresh keeps
			// its five stops.
			a.findViewById(R.id.top_bt_right).performClick();
			AppTestRunner.waitFor(() -> list(a).getAdapter() != null);
			ShadowToast.reset();
			try (AutoCloseable portal = AppTestRunner.proxyAt(gateway.getAddress().getPort())) {
				a.findViewById(R.id.top_bt_right).performClick();
				AppTestRunner.waitFor(() -> "数据异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
			}
			assertEquals(5, list(a).getAdapter().getCount());
		} finally {
			gateway.stop(0);
		}
	}

	private static BusDetailActivity start(int tab, String key, java.io.Serializable model, int... storeTab) {
		// storeTab is optional; only its first value is used, and only when it is given.
		Intent it = new Intent().putExtra("currFunctionTab", tab).putExtra(key, model);
		if (storeTab.length > 0) {
			it.putExtra("currStoreTab", storeTab[0]);
		}
		return Robolectric.buildActivity(BusDetailActivity.class, it).setup().get();
	}

	private static ListView list(BusDetailActivity a) {
		// The pull-to-refresh layout wraps the real ListView that holds the adapter.
		return ((PullToRefreshListView) a.findViewById(R.id.bus_detail_list_layout)).getRefreshableView();
	}

	private static String text(BusDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static boolean icon(ImageView view, int drawable) {
		// Drawables loaded from the same resource share a ConstantState, so identical states mean
		// the background came from that resource.
		return view.getBackground().getConstantState() == view.getContext().getDrawable(drawable).getConstantState();
	}
}
