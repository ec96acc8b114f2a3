/*
 * Shows a map with one marker at the site given by the "lat", "lng" and "name" extras, and plans
 * driving, transit or walking routes from the device location to it. onCreate sets up the map,
 * location and search through MapActivity helpers, then adds an ItemizedOverlay holding a single
 * item. Tapping that item shows a popup with the site name, and tapping elsewhere hides it. The
 * three route buttons share SearchButtonProcess, which highlights the tapped button, greys the
 * other two and starts the matching search from locData's coordinates. receiveLoction centres the
 * map on a fix only while mLocationFlag is true, then clears the flag so later fixes leave the map
 * alone.
 */
package com.valterel.gztv.family;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.mobclick.android.MobclickAgent;
import com.valterel.gztv.R;
import com.valterel.gztv.common.MapActivity;
import com.valterel.gztv.util.widget.MyApplication;

public class FamilyLocationActivity extends MapActivity {
	private RadioButton drivebtn;
	private RadioButton transitbtn;
	private RadioButton walkbtn;

	private MyOverItemT mOverlay = null;
	private PopupOverlay pop = null;
	MyApplication app;
	Drawable marker;
	
	/**
	 * These fields are degrees read with getDoubleExtra. The default is 0 when the extra is
	 * absent. They are scaled by 1E6 to make GeoPoint microdegrees: 23.5 becomes 23500000.
	 */
	private double lat;     //纬度
	private double lng;     //经度
	private String name;  //网点名称
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setInitLayout(R.layout.water_sitelinemap);
		this.setSecondLayout();
		this.setTitle("缴费网点路线");
		/**
		 * 定位按钮
		 */
		Button mBtnSearch = (Button) findViewById(R.id.ui_show_localLine_bt);
		/**
		 * 获得驾车，公交，步行对应的RadioButton，为其增加监听
		 */
		drivebtn = (RadioButton) findViewById(R.id.driving_button);
		transitbtn = (RadioButton) findViewById(R.id.transit_button);
		walkbtn = (RadioButton) findViewById(R.id.walking_button);

		app = (MyApplication) this.getApplication();

		lat = this.getIntent().getDoubleExtra("lat",0);  		//动态获得网点纬度
		lng = this.getIntent().getDoubleExtra("lng",0);		//动态获得网点经度
		name = this.getIntent().getStringExtra("name");		//动态获得网点名称
		mMapView = (MapView) findViewById(R.id.main_mapLineView);
		// 设置初始中心点
		GeoPoint p = new GeoPoint(31298861, 120585319);
		this.initMapView(p, true);
		this.initLoc(true);
		mBtnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestLoc();
			}
		});
		View.OnClickListener clickListener = new View.OnClickListener() {
			public void onClick(View v) {
				SearchButtonProcess(v);
			}
		};
		drivebtn.setOnClickListener(clickListener);
		transitbtn.setOnClickListener(clickListener);
		walkbtn.setOnClickListener(clickListener);
		// 初始化搜索
		this.initMkSearch();

		// One popup shared by both onTap methods: the item tap shows it and a map tap hides it.
		pop = new PopupOverlay(mMapView, null);

		/**
		 * 覆盖物
		 */
		Drawable mSiteMarker = getResources().getDrawable(R.drawable.da_marker_green);
		// A Drawable draws nothing until it has bounds; these use its intrinsic size with the
		// origin at 0,0.
		mSiteMarker.setBounds(0, 0, mSiteMarker.getIntrinsicWidth(),
				mSiteMarker.getIntrinsicHeight());
		mOverlay = new MyOverItemT(mSiteMarker, mMapView);

		// The int cast drops fractions below one microdegree; missing extras put the marker at
		// 0,0.
		GeoPoint p12 = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
		OverlayItem item1 = new OverlayItem(p12, name, "");
		mOverlay.addItem(item1);
		mMapView.getOverlays().add(mOverlay);
		mMapView.refresh();
	}

	/**
	 * 发起按钮路线规划查询
	 */
	void SearchButtonProcess(View v) {
		// Start point is the last position in locData, scaled the same way as the site point.
		GeoPoint pt1 = new GeoPoint((int) (locData.latitude * 1E6),
				(int) (locData.longitude * 1E6));
		GeoPoint pt2 = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
		// RadioButton does not override equals, so this compares identity with the clicked view.
		if (drivebtn.equals(v)) {
			drivebtn.setTextColor(this.getResources().getColor(R.color.cursor));
			// 0xff666666 is an opaque grey for the two buttons that were not tapped.
			transitbtn.setTextColor(0xff666666);
			walkbtn.setTextColor(0xff666666);
			drivingSearch(pt1, pt2);
		} else if (transitbtn.equals(v)) {
			drivebtn.setTextColor(0xff666666);
			transitbtn.setTextColor(this.getResources().getColor(R.color.cursor));
			walkbtn.setTextColor(0xff666666);
			transitSearch(pt1, pt2);
		} else if (walkbtn.equals(v)) {
			drivebtn.setTextColor(0xff666666);
			transitbtn.setTextColor(0xff666666);
			walkbtn.setTextColor(this.getResources().getColor(R.color.cursor));
			walkingSearch(pt1, pt2);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// umeng Analytic
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// umeng Analytic
		MobclickAgent.onResume(this);
	}

	class MyHandler extends Handler {
		public MyHandler() {
			super();
		}

		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			GeoPoint pt1 = new GeoPoint((int) (locData.latitude * 1E6),
					(int) (locData.longitude * 1E6));
			// A latitude of 0, as before any fix, fails this test and skips the driving search.
			if ((int) (locData.latitude * 1E6) > 0) {
				GeoPoint pt2 = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
				drivingSearch(pt1, pt2);
			}
		}

	}

	// 定制覆盖物图标
	class MyOverItemT extends ItemizedOverlay<OverlayItem> {
		public MyOverItemT(Drawable marker, MapView mapView) {
			super(marker, mapView);
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			if (pop != null) {
				pop.hidePop();
			}
			// Returning false leaves the tap unconsumed so other handlers still receive it.
			return false;
		}

		@Override
		protected boolean onTap(int index) {
			OverlayItem item = getItem(index);
			View viewCache = FamilyLocationActivity.this.getLayoutInflater().inflate(R.layout.site_map_pop, null);
			TextView titleTv = (TextView) viewCache.findViewById(R.id.site_title);
			TextView citysendTv = (TextView) viewCache.findViewById(R.id.site_address);
			TextView addressSendTv = (TextView) viewCache.findViewById(R.id.site_addressend);
			
			titleTv.setText(name);
			// Only the site name is shown; both address fields are hidden.
			citysendTv.setVisibility(View.GONE);
			addressSendTv.setVisibility(View.GONE);

			pop.showPopup(viewCache, item.getPoint(), 32);
			return true;
		}
	}

	@Override
	protected void receiveLoction(BDLocation location) {
		if (mLocationFlag) {
			// 设置地图中心点
			mMapView.getController().animateTo(
					new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location
							.getLongitude() * 1E6)));
			mMapView.refresh();
			// Clearing the flag makes only the first fix after it was set move the map.
			mLocationFlag = false;
		}
	}

	@Override
	protected void onMoveFinish() {
	}

	@Override
	protected void getPoiResult(MKPoiResult poiResult, int errorCode, int type) {
	}

	@Override
	protected void getAddrResult(MKAddrInfo addrInfo, int errorCode) {
	}
}
