/*
 * Covers the game centre. Home tile 16 opens the my-games grid, which is built from rows seeded
 * into the downloads table and the download-status cache before the activity is created. A game
 * whose package is not installed opens its package file in the installer, and an installed one is
 * launched by package name. The comment screen is tested for a posted comment, an empty one, an
 * error answer from the service, and a request cancelled while its connection hangs.
 */
package com.valterel.gztv.gamecenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;
import com.valterel.gztv.gamecenter.cache.Game_Center_DownStus_CACHE;
import com.valterel.gztv.gamecenter.cache.Game_Center_Downs_Cache;
import com.valterel.gztv.mainPage.MainPageActivity;
import com.valterel.gztv.util.SQLiteAccessHelper;

@RunWith(AppTestRunner.class)
public class GameCenterTest {

	@Test
	public void myGamesFromTheCacheOpenOrInstall() {
		// Each game needs both a downloads row and a status row. Row 0 of the grid shows the first
		// game seeded.
		download("101", "欢乐斗地主", "file:///sdcard/gztv/games/ddz.apk", "com.example.ddz");
		download("102", "天天爱消除", "file:///sdcard/gztv/games/xc.apk", "com.example.xc");
		Game_Center_DownStus_CACHE stus = new Game_Center_DownStus_CACHE(RuntimeEnvironment.getApplication());
		stus.inisterDatas("欢乐斗地主", "101", "欢乐斗地主", "已下载");
		stus.inisterDatas("天天爱消除", "102", "天天爱消除", "已下载");
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.xc";
		// Only the second game's package is registered with the shadow package manager, so tile 0
		// takes the install path and tile 1 takes the launch path.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

		MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
		GridView tiles = (GridView) main.findViewById(R.id.main_page_gridview);
		// Position 16 of the home grid is the game centre tile.
		tiles.performItemClick(null, 16, 16);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(GameCenter_ad_Activity.class.getName(), opened.getComponent().getClassName());

		GameCenter_ad_Activity games = Robolectric.buildActivity(GameCenter_ad_Activity.class, opened).setup().get();
		assertEquals("我的游戏", ((TextView) games.findViewById(R.id.top_title)).getText().toString());
		GridView grid = (GridView) games.findViewById(R.id.game_center_ad_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		TextView name = (TextView) grid.getAdapter().getView(0, null, grid)
				.findViewById(R.id.game_center_ad_gridview_item_name);
		assertEquals("欢乐斗地主", name.getText().toString());

		// 未安装：打开安装包
		grid.performItemClick(null, 0, 0);
		Intent install = shadowOf(games).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file:///sdcard/gztv/games/ddz.apk", install.getDataString());
		// The intent carries the file URI from the downloads row together with the package-archive
		// MIME type.
		assertEquals("application/vnd.android.package-archive", install.getType());

		// 已安装：按包名打开
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.xc");
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.xc";
		info.activityInfo.name = "com.example.xc.Main";
		// The shadow package manager resolves nothing unless told to, so the launcher activity is
		// registered for exactly this launch intent. The started intent can then name the
		// installed package.
		shadowOf(games.getPackageManager()).addResolveInfoForIntent(launch, info);
		grid.performItemClick(null, 1, 1);
		Intent started = shadowOf(games).getNextStartedActivity();
		assertEquals("com.example.xc", started.getComponent().getPackageName());
	}

	@Test
	public void aCommentIsPostedAndTheScreenCloses() {
		GameCenterAnnouncementCommentActivity comment = open("101");
		((EditText) comment.findViewById(R.id.game_center_sdk_status_edit_text)).setText("很好玩");
		comment.findViewById(R.id.top_bt_right).performClick();
		// The post completes asynchronously: the screen finishes only after the service answers,
		// and only then is the success toast checked.
		AppTestRunner.waitFor(comment::isFinishing);
		assertEquals("评论成功,谢谢您!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyCommentIsRefusedAndTheServicesAnswerShown() {
		GameCenterAnnouncementCommentActivity comment = open("999");
		comment.findViewById(R.id.top_bt_right).performClick();
		// The empty-text check runs before any request is made, so its toast is already there
		// without waiting.
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

		((EditText) comment.findViewById(R.id.game_center_sdk_status_edit_text)).setText("很好玩");
		comment.findViewById(R.id.top_bt_right).performClick();
		// Game id 999 makes the service answer with an error message. That message is shown as a
		// toast, and the screen stays open.
		AppTestRunner.waitFor(() -> "游戏不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(comment.isFinishing());
	}

	@Test
	public void cancellingThePendingRequest() throws Exception {
		GameCenterAnnouncementCommentActivity comment = open("101");
		((EditText) comment.findViewById(R.id.game_center_sdk_status_edit_text)).setText("很好玩");
		// 网络很慢：代理接下连接却不回答，请求一直挂着
		try (ServerSocket slow = new ServerSocket(0); AutoCloseable proxy = AppTestRunner.proxyAt(slow.getLocalPort())) {
			comment.findViewById(R.id.top_bt_right).performClick();
			Dialog loading = ShadowDialog.getLatestDialog();
			loading.findViewById(R.id.game_center_loading_dialog_cancle).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(shadowOf(loading).hasBeenDismissed());
		}
		// 连接断开后请求的失败也不再交给页面
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertFalse(comment.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	private static GameCenterAnnouncementCommentActivity open(String gameId) {
		// The comment screen reads its game id from the GAMEID extra.
		Intent intent = new Intent().putExtra("GAMEID", gameId);
		return Robolectric.buildActivity(GameCenterAnnouncementCommentActivity.class, intent).setup().get();
	}

	private static void download(String id, String name, String file, String pack) {
		// Rows are written with bound parameters through the shared SQLite helper into the
		// downloads table that the grid reads.
		SQLiteAccessHelper.getInstance(RuntimeEnvironment.getApplication()).execSQL(
				"INSERT INTO " + Game_Center_Downs_Cache.GEN_DOWNS_TABLE_NAME
						+ "(F_GameID,F_GameName,F_FileName,F_PackName)VALUES(?,?,?,?)",
				new Object[] { id, name, file, pack });
	}
}
