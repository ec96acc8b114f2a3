/*
 * Checks the tag-circle tab of the main screen. After the radio button switches tabs, the fragment
 * loads tags in the background, shows two tags per row with their pinyin, and shows the current
 * tag in a header. Tapping a tag makes it current, and tapping the image opens that tag's dining
 * room. The second test points the shared API address at a host where the tag request fails, so no
 * tags load, and checks that the image then starts nothing. Both tests rely on pumping the main
 * looper until the background load has landed.
 */
package com.bradaro.wheretoeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradaro.ougugourmet.util.Constantss;
import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;

@RunWith(AppTestRunner.class)
public class ShangFragmentTest {

	@Test
	public void tagCircleShowsTagsWithPinyinAndOpensATagsRestaurants() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.rbcircle).performClick();
		ShadowLooper.idleMainLooper();
		// The fragment's root is reached as the grandparent of the header title, and every lookup
		// below is made from it rather than from the whole activity.
		View shang = (View) activity.findViewById(R.id.tvconner).getParent().getParent();
		ListView list = (ListView) shang.findViewById(R.id.listview);
		AppTestRunner.waitFor(() -> list.getAdapter() != null);
		// The list carries header support, so its adapter wraps the tag adapter; the counts and
		// getView positions below are the tag adapter's own.
		ListAdapter tags = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(11, tags.getCount());
		View first = tags.getView(0, null, list);// 双数行在右边
		assertEquals(View.VISIBLE, first.findViewById(R.id.llright).getVisibility());
		assertEquals("天河城", text(first, R.id.tvright));
		assertEquals("tian he cheng", text(first, R.id.tvrightPin));
		View second = tags.getView(1, null, list);
		assertEquals(View.GONE, second.findViewById(R.id.llright).getVisibility());
		assertEquals("北京路 bei jing lu", text(second, R.id.tvleft) + " " + text(second, R.id.tvleftPin));
		assertEquals("天河城", text(shang, R.id.tvconner));
		assertEquals("天河路商圈，购物与美食", text(shang, R.id.tvdesc));

		// ListView positions can count header rows, so this position need not match an index in
		// the wrapped adapter; the assertions check only which tag becomes current.
		list.performItemClick(null, 2, 2);// 点中的标签移到顶部，成为当前的标签
		ShadowLooper.idleMainLooper();
		assertEquals("上下九", text(shang, R.id.tvconner));
		// The image opens the dining room of whichever tag is current, so the extra follows the
		// tag clicked above rather than the first one.
		shang.findViewById(R.id.image).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DiningRoomActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("t3", intent.getStringExtra("diningID"));
	}

	@Test
	public void theImageBeforeTheTagsHaveLoadedOpensNothing() {
		// api_url is a static shared by every test in the JVM, so it is saved here and restored in
		// finally; otherwise later tests would keep using the failing host.
		String api = Constantss.api_url;
		Constantss.api_url = "http://unknown.service.example/";// 标签取不到
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			activity.findViewById(R.id.rbcircle).performClick();
			// No adapter ever appears when loading fails, so the toast count is the only sign that
			// both requests have finished failing.
			AppTestRunner.waitFor(() -> ShadowToast.shownToastCount() == 2);// 首页的token，标签
			activity.findViewById(R.id.image).performClick();
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			Constantss.api_url = api;
		}
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
