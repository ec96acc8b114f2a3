/*
 * Checks the home screen. The package's launch intent resolves to it, it sets the static
 * isAppStart flag, and it shows 20 tiles. Each tile takes its icon from the skin saved in default
 * preferences. When the app version is older than the server's, the update dialog appears, and its
 * confirm button downloads a package and hands it to the installer. Constant.appVersion is static,
 * so the update test puts it back before it ends.
 */
package com.valterel.gztv.mainPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.util.Constant;

@RunWith(AppTestRunner.class)
public class MainPageActivityTest {

	@Test
	public void launcherShowsTheTwentyTilesWithIconAndLabel() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.valterel.gztv");
		assertEquals(MainPageActivity.class.getName(), launch.getComponent().getClassName());
		MainPageActivity activity = Robolectric.buildActivity(MainPageActivity.class, launch).setup().get();
		// isAppStart is static; RichPushDetailActivityTest saves and restores it around its own
		// checks.
		assertTrue(MainPageActivity.isAppStart);
		GridView grid = (GridView) activity.findViewById(R.id.main_page_gridview);
		assertEquals(20, grid.getAdapter().getCount());
		// Position 11 is the food tile. The adapter gives it both a label and a background icon.
		View tile = grid.getAdapter().getView(11, null, grid);
		assertEquals("美食", ((TextView) tile.findViewById(R.id.txt_userAge)).getText().toString());
		assertNotNull(((ImageView) tile.findViewById(R.id.imageView_ItemImage)).getBackground());
	}

	/** 翠绿 and 天空蓝 (skins 1, 2): each tile its skin's icon, or the red skin's where that skin has none */
	@Test
	public void theOtherTwoSkinsGiveEachOfTheTwentyTilesItsIcon() {
		// Row skin-1 holds the expected icons for tiles 0, 8 and 19 under skin 1 or 2. The
		// user-centre icon is the same in both rows because it falls back to the red skin's icon.
		int[][] icons = { { R.drawable.main_page_zixun2, R.drawable.main_page_breakrule2, R.drawable.main_page_personal },
				{ R.drawable.main_page_zixun3, R.drawable.main_page_breakrule3, R.drawable.main_page_personal } };
		for (int skin = 1; skin <= 2; skin++) {
			// The skin is read when the activity is created, so it is committed before each build.
			// commit is used instead of apply so the write finishes before the build.
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putInt("SetingChangItemImageActivity.BUNDKE_KEY_SKIN", skin).commit();
			MainPageActivity activity = Robolectric.buildActivity(MainPageActivity.class).setup().get();
			GridView grid = (GridView) activity.findViewById(R.id.main_page_gridview);
			int[] shown = new int[20];
			for (int i = 0; i < 20; i++) {
				View tile = grid.getAdapter().getView(i, null, grid);
				// getCreatedFromResId returns the drawable resource the background was loaded
				// from, which is how one skin's icon is told apart from another's.
				shown[i] = shadowOf(((ImageView) tile.findViewById(R.id.imageView_ItemImage)).getBackground()).getCreatedFromResId();
			}
			assertEquals(icons[skin - 1][0], shown[0]);// 资讯
			assertEquals(icons[skin - 1][1], shown[8]);// 违章查询
			assertEquals(icons[skin - 1][2], shown[19]);// 用户中心
		}
	}

	@Test
	public void anOlderVersionIsOfferedTheUpdateWhosePackageGoesToTheInstaller() throws Exception {
		String current = Constant.appVersion;
		// A version of 0.9 is older than the server's 1.0 release, so the version check offers the
		// update.
		Constant.appVersion = "0.9";
		MainPageActivity activity = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		AppTestRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("1.0版更新：新增有线电视账单查询，修复若干问题。",
				((TextView) dialog.findViewById(R.id.umeng_update_content)).getText().toString());
		dialog.findViewById(R.id.umeng_update_id_ok).performClick();
		AppTestRunner.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// A non-empty file at the intent's path shows the package was actually downloaded before
		// the installer intent was sent.
		assertTrue(new File(install.getData().getPath()).length() > 0);

		Constant.appVersion = current;// 已是最新版本：不显示更新对话框
		Robolectric.buildActivity(MainPageActivity.class).setup();
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
		// The sleep and the looper idle give the second build's version check time to answer. The
		// one dialog shown is still the one from the first build.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
