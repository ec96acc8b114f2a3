/*
 * Home screen: a grid of sections, where a tap opens the screen that TILES maps to the tapped item
 * and unmapped items do nothing. On creation it also takes one location fix into Constant.lat and
 * Constant.lng, and starts an update check. The check works through two channels: a saved
 * update_intro preference triggers onSharedPreferenceChanged, which shows the update dialog, and
 * that dialog's UPDOWNLBROADCAST with STUS "更新" makes updateReceiver download the new APK and open
 * the installer. onDestroy removes both listeners and clears isAppStart.
 */
package com.valterel.gztv.mainPage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.wheretoeat.OuguApplication;
import com.bradaro.wheretoeat.network.NetUtil;
import com.valterel.gztv.R;
import com.valterel.gztv.down.DownRestService;
import com.valterel.gztv.down.UpdateTipsDialog;
import com.valterel.gztv.family.FamilyMainActivity;
import com.valterel.gztv.gamecenter.activity.GameCenter_ad_Activity;
import com.valterel.gztv.gamecenter.utils.AppUtils;
import com.valterel.gztv.number.NumberMainActivity;
import com.valterel.gztv.personal.activity.LoginActivity;
import com.valterel.gztv.util.Constant;
import com.valterel.gztv.util.FileUtil;

/**
 * MainPageActivity.主页面：栏目宫格，点击进入栏目；启动时检查更新
 */
public class MainPageActivity extends Activity implements OnSharedPreferenceChangeListener {

	/** 主页面是否在运行 */
	public static boolean isAppStart;

	/** 栏目名称 → 栏目首页；没有页面的栏目点击无反应 */
	private static final Map<String, Class<?>> TILES = new HashMap<String, Class<?>>();
	static {
		// Keys are looked up with adapter.getItem(position), so they must match the grid's item
		// strings exactly.
		TILES.put("家园", FamilyMainActivity.class);
		TILES.put("号码通", NumberMainActivity.class);
		TILES.put("用户中心", LoginActivity.class);
		TILES.put("美食", com.bradaro.wheretoeat.MainActivity.class);
		TILES.put("游戏", GameCenter_ad_Activity.class);
	}

	/** 更新对话框点了"更新"：下载新版本并交给安装程序 */
	private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any other STUS value is ignored and nothing is downloaded.
			if (intent.getStringExtra("STUS").equals("更新")) {
				// Network and file work runs on a separate thread, off the main thread.
				new Thread() {
					public void run() {
						File apk = new File(Environment.getExternalStorageDirectory(), "gztv/download/gztv.apk");
						try {
							// Creates the gztv/download folder on external storage if it is
							// missing; the file is overwritten on each update.
							apk.getParentFile().mkdirs();
							NetUtil.checkNet(MainPageActivity.this);
							new GetWebServiceData().getServerVersionCode();// 取得OuguApplication.newUrl
							// Relies on the line above having set OuguApplication.newUrl first, so
							// the order of these two calls matters.
							FileUtil.download(OuguApplication.newUrl, apk);
							// Called from the worker thread with the Activity context; showAPK
							// adds NEW_TASK before starting the installer.
							AppUtils.showAPK(MainPageActivity.this, Uri.fromFile(apk));
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static flag that other code can read to tell whether this screen is alive; onDestroy
		// sets it back to false.
		isAppStart = true;
		setContentView(R.layout.main_page);
		final MainPageDateAdapter adapter = new MainPageDateAdapter(this);
		GridView gridView = (GridView) findViewById(R.id.main_page_gridview);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A null result, for a tile with no screen in TILES, is ignored.
				Class<?> screen = TILES.get(adapter.getItem(position));
				if (screen != null) {
					startActivity(new Intent(MainPageActivity.this, screen));
				}
			}
		});
		// 启动时定位一次（百度坐标）：美食的附近餐厅与违章接口的日志读Constant.lat/lng
		final LocationClient locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				Constant.lat = location.getLatitude();
				Constant.lng = location.getLongitude();
				// Stops after the first fix, so location is taken once per creation and never
				// tracked.
				locationClient.stop();
			}
		});
		LocationClientOption option = new LocationClientOption();
		// Asks for bd09ll coordinates, the Baidu latitude/longitude system that the readers of
		// Constant.lat/lng expect.
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
		// 检查更新：清掉上次的更新说明，保存了新的更新说明时由onSharedPreferenceChanged显示更新对话框
		new DownRestService().setIntroText(this, "");
		// Registered after the intro is cleared, so clearing it cannot raise the dialog; an empty
		// intro is skipped anyway.
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
		registerReceiver(updateReceiver, new IntentFilter("UPDOWNLBROADCAST"), RECEIVER_NOT_EXPORTED);// 本应用的更新对话框发出
		// Sent last, once the listener and the receiver are both in place, so whatever it saves or
		// broadcasts can be handled.
		DownRestService.postServicePushDatas(this, Constant.appVersion);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Read on every preference change, but only an update_intro change with non-empty text
		// shows the dialog.
		String intro = new DownRestService().getIntroText(this);
		if ("update_intro".equals(key) && !intro.equals("")) {
			new UpdateTipsDialog(this, intro, 0).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Mirrors onCreate, so neither this destroyed Activity's listener nor its receiver stays
		// registered.
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		unregisterReceiver(updateReceiver);
		isAppStart = false;
		super.onDestroy();
	}
}
