/*
 * Abstract base for map pages. onCreate starts the map engine; a subclass then assigns mMapView
 * after loading its layout and calls initMapView, initLoc and initMkSearch as needed. Each
 * location fix updates the my-location overlay and goes to receiveLoction, and fixes also trigger
 * reverse geocoding until a city is known for transitSearch. One search listener stores that city,
 * forwards POI and address results, and moves the map to the start of any found route.
 */
package com.valterel.gztv.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 带标题栏的百度地图页面：地图（子类赋值mMapView）、定位（我的位置图层）、路线搜索。
 * 定位结果交给receiveLoction，搜索结果交给getPoiResult/getAddrResult。
 */
public abstract class MapActivity extends BaseActivity {

	/** 百度地图授权Key */
	private static final String MAP_KEY = "";
	private static final int DEFAULT_ZOOM = 14;

	protected BMapManager mBMapManager;
	protected MapView mMapView;
	protected int screenwidth;

	protected LocationClient mLocClient;
	protected LocationData locData;
	private MyLocationOverlay myLocationOverlay;
	/** 为true时，下一个定位结果由子类处理（如移动地图中心） */
	protected boolean mLocationFlag = false;

	private MKSearch mMKSearch;
	/** 当前所在城市（公交路线搜索用），定位后反查得到 */
	private String mCity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 地图引擎须在地图布局加载前初始化
		mBMapManager = new BMapManager(getApplication());
		mBMapManager.init(MAP_KEY, null);
	}

	/**
	 * 设置地图中心点与缩放级别（第二个参数调用处看不出含义，未使用）
	 */
	protected void initMapView(GeoPoint center, boolean flag) {
		mMapView.getController().setZoom(DEFAULT_ZOOM);
		mMapView.getController().setCenter(center);
	}

	/**
	 * 开始定位，并在地图上加上我的位置图层；isFirstLoc为true时第一个定位结果交给子类
	 */
	protected void initLoc(boolean isFirstLoc) {
		// The flag is only stored here. This class calls receiveLoction on every fix, and
		// subclasses read mLocationFlag to decide what to do with it.
		mLocationFlag = isFirstLoc;
		locData = new LocationData();
		myLocationOverlay = new MyLocationOverlay(mMapView);
		myLocationOverlay.setData(locData);
		mMapView.getOverlays().add(myLocationOverlay);

		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null) {
					return;
				}
				// Coordinates are bd09ll degrees, as set in the option below. They stay doubles
				// and are scaled by 1E6 only when a GeoPoint is built, so 23.5 becomes 23500000.
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				myLocationOverlay.setData(locData);
				mMapView.refresh();
				receiveLoction(location);
				// Reverse geocoding runs only after initMkSearch and repeats on each fix until a
				// successful reply sets mCity, so a failed lookup is retried on the next fix.
				if (mMKSearch != null && mCity == null) {
					mMKSearch.reverseGeocode(new GeoPoint((int) (locData.latitude * 1E6),
							(int) (locData.longitude * 1E6)));
				}
			}
		});
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		mLocClient.setLocOption(option);
		mLocClient.start();
		mLocClient.requestLocation();
	}

	/**
	 * 重新定位，结果交给子类
	 */
	protected void requestLoc() {
		// Requires initLoc to have run, because mLocClient is created there; the flag tells the
		// subclass that the next fix was asked for.
		mLocationFlag = true;
		mLocClient.requestLocation();
	}

	protected void modifyLocationOverlayIcon(Drawable marker) {
		// Requires initLoc first, because the overlay is created there.
		myLocationOverlay.setMarker(marker);
		mMapView.refresh();
	}

	/**
	 * 初始化搜索（路线、地址）
	 */
	protected void initMkSearch() {
		mMKSearch = new MKSearch();
		mMKSearch.init(mBMapManager, new MKSearchListener() {
			@Override
			public void onGetAddrResult(MKAddrInfo result, int iError) {
				// Error code 0 counts as success here and in showRoute. On failure mCity keeps its
				// old value, and the subclass still gets the raw result.
				if (iError == 0 && result != null) {
					mCity = result.addressComponents.city;
				}
				getAddrResult(result, iError);
			}

			@Override
			public void onGetPoiResult(MKPoiResult result, int type, int iError) {
				getPoiResult(result, type, iError);
			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
				// All three route kinds share one handler, which needs only the plan's start node.
				showRoute(result == null ? null : result.getStart(), iError);
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
				showRoute(result == null ? null : result.getStart(), iError);
			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
				showRoute(result == null ? null : result.getStart(), iError);
			}
		});
	}

	/**
	 * 驾车路线
	 */
	protected void drivingSearch(GeoPoint from, GeoPoint to) {
		// The route searches require initMkSearch first. Driving and walking pass null cities and
		// rely on the coordinates alone.
		mMKSearch.drivingSearch(null, planNode(from), null, planNode(to));
	}

	/**
	 * 公交路线（在当前城市内）
	 */
	protected void transitSearch(GeoPoint from, GeoPoint to) {
		// mCity is passed as it is, so it is null until the first successful reverse geocode.
		mMKSearch.transitSearch(mCity, planNode(from), planNode(to));
	}

	/**
	 * 步行路线
	 */
	protected void walkingSearch(GeoPoint from, GeoPoint to) {
		mMKSearch.walkingSearch(null, planNode(from), null, planNode(to));
	}

	private MKPlanNode planNode(GeoPoint point) {
		MKPlanNode node = new MKPlanNode();
		node.pt = point;
		return node;
	}

	/**
	 * 找到路线时地图移到起点
	 */
	private void showRoute(MKPlanNode start, int iError) {
		if (iError != 0 || start == null) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the viewport moves to the start point; no route line is drawn here.
		mMapView.getController().animateTo(start.pt);
		mMapView.refresh();
	}

	@Override
	protected void onDestroy() {
		// Location updates stop before teardown, so the listener no longer refreshes this map
		// afterwards; pages that never called initLoc skip this step.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * 定位结果
	 */
	protected abstract void receiveLoction(BDLocation location);

	/**
	 * 地图移动结束
	 */
	protected abstract void onMoveFinish();

	protected abstract void getPoiResult(MKPoiResult result, int type, int iError);

	protected abstract void getAddrResult(MKAddrInfo result, int iError);
}
