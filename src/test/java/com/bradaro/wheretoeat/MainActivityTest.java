/*
 * Checks how the food app is reached and laid out. The test application is MyApplication and is
 * also OuguApplication's instance. The hub started by the package's launch intent opens
 * MainActivity from its food tile. The bottom radio tabs swap fragments so that only one tab's
 * views are shown at a time, each fragment being recognised by a view only it contains.
 */
package com.bradaro.wheretoeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.mainPage.MainPageActivity;
import com.valterel.gztv.util.widget.MyApplication;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherRunsInTheFoodApplicationAndItsFoodTileOpensTheFoodApp() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// assertSame demands the very same object, so OuguApplication.getInstance must return the
		// application Robolectric created.
		assertSame(RuntimeEnvironment.getApplication(), OuguApplication.getInstance());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.valterel.gztv");
		MainPageActivity hub = Robolectric.buildActivity(MainPageActivity.class, launch).setup().get();
		GridView grid = (GridView) hub.findViewById(R.id.main_page_gridview);
		// Tile 11 is the food tile; its view is built from the adapter so the click passes a real
		// view along with the position and id.
		grid.performItemClick(grid.getAdapter().getView(11, null, grid), 11, 11);
		assertEquals(MainActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bottomTabsShowOneFragmentAtATimeAndTheCameraOpensThePicker() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertShown(activity, R.id.iv_search);
		// marks lines up with tabs index by index, and the home tab comes last so the loop ends
		// where it started.
		int[] tabs = { R.id.rbcircle, R.id.rbcanting, R.id.rbmys, R.id.rbhome };
		int[] marks = { R.id.tvconner, R.id.llsearch, R.id.ll_chose1, R.id.iv_search };// 各个fragment独有的控件
		for (int i = 0; i < tabs.length; i++) {
			activity.findViewById(tabs[i]).performClick();
			ShadowLooper.idleMainLooper();
			// Only tabs visited so far are checked, since a fragment that was never shown has no
			// views to find; the one just selected must be shown and every earlier one hidden.
			for (int j = 0; j <= i; j++) {
				assertEquals(j == i, activity.findViewById(marks[j]).isShown());
			}
		}
		((RadioGroup) activity.findViewById(R.id.bar_rg)).getChildAt(2).performClick();
		assertEquals(SelectImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theDiningTabCanBeOpenedBeforeItWasEverShown() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Calling toDiningRoomFragment directly, without clicking its tab first, must still create
		// the dining fragment and hide the home one.
		activity.toDiningRoomFragment();
		ShadowLooper.idleMainLooper();
		assertShown(activity, R.id.llsearch);
		assertFalse(activity.findViewById(R.id.iv_search).isShown());
	}

	private static void assertShown(MainActivity activity, int id) {
		View view = activity.findViewById(id);
		// findViewById returns null for a fragment that was never added, so the null check turns
		// that into a failed assertion rather than an exception.
		assertTrue(view != null && view.isShown());
	}
}
