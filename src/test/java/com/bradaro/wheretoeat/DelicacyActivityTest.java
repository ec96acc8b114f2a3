/*
 * Covers the article list screen in two ways. First, rows built from the adapter must respond to a
 * like toggle and to clicks. Second, a load attempted while AppTestRunner.offline() has the
 * network off must not throw on any thread.
 */
package com.bradaro.wheretoeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;

@RunWith(AppTestRunner.class)
public class DelicacyActivityTest {

	@Test
	public void demoListShowsThreeRowsTogglesLikesAndOpensTheDetail() {
		DelicacyActivity activity = Robolectric.buildActivity(DelicacyActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_delicacy);
		assertEquals(3, list.getAdapter().getCount());
		// This row view is kept and clicked later. In between, getView builds a fresh view so the
		// test can read the toggle's stored state.
		View row = list.getAdapter().getView(1, null, list);
		((ToggleButton) row.findViewById(R.id.tb_love)).performClick();
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(((ToggleButton) list.getAdapter().getView(1, null, list).findViewById(R.id.tb_love)).isChecked());
		row.performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DelicacyDetailsActivity.class.getName(), detail.getComponent().getClassName());
		// This list opens the detail with no extras at all.
		assertNull(detail.getExtras());
	}

	@Test
	public void aFailedLoadDoesNotCrashTheApp() throws Exception {
		List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions thrown on background threads land in this list instead of ending the run. The
		// previous handler is restored in the finally block because the handler is process-wide.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try (AutoCloseable off = AppTestRunner.offline()) {
			Robolectric.buildActivity(DelicacyActivity.class).setup();
			AppTestRunner.waitFor(() -> !OuguApplication.netSataus);// 请求失败了
			// The sleep gives any late callback time to throw after the failure flag has flipped.
			Thread.sleep(300);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		// Comparing the list's toString puts any caught exceptions into the failure message.
		assertEquals("[]", crashes.toString());
	}
}
