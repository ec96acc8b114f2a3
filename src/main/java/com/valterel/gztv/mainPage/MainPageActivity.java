package com.valterel.gztv.mainPage;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.valterel.gztv.R;
import com.valterel.gztv.family.FamilyMainActivity;
import com.valterel.gztv.gamecenter.activity.GameCenter_ad_Activity;
import com.valterel.gztv.number.NumberMainActivity;
import com.valterel.gztv.personal.activity.LoginActivity;
import com.valterel.gztv.util.Constant;

/**
 * MainPageActivity.主页面：栏目宫格，点击进入栏目
 */
public class MainPageActivity extends Activity {

	/** 主页面是否在运行 */
	public static boolean isAppStart;

	/** 栏目名称 → 栏目首页；没有页面的栏目点击无反应 */
	private static final Map<String, Class<?>> TILES = new HashMap<String, Class<?>>();
	static {
		TILES.put("家园", FamilyMainActivity.class);
		TILES.put("号码通", NumberMainActivity.class);
		TILES.put("用户中心", LoginActivity.class);
		TILES.put("美食", com.bradaro.wheretoeat.MainActivity.class);
		TILES.put("游戏", GameCenter_ad_Activity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isAppStart = true;
		setContentView(R.layout.main_page);
		final MainPageDateAdapter adapter = new MainPageDateAdapter(this);
		GridView gridView = (GridView) findViewById(R.id.main_page_gridview);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
				locationClient.stop();
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
	}

	@Override
	protected void onDestroy() {
		isAppStart = false;
		super.onDestroy();
	}
}
