// Stand-in for the Baidu map SDK's MKSearch: searches answered on the main thread to the listener given to init.
// Route searches answer with a result holding the start (there is no route service, so no route is drawn).
// reverseGeocode answers the point with the city of the setting "standin.city" (a Java system property,
// default 广州, the city of the location stand-in's default fix).
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager bmapMan, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/**
	 * In all three route searches here the cities and end are ignored; the SDK searches for a
	 * route from start to end.
	 */
	public int drivingSearch(String startCity, final MKPlanNode start, String endCity, final MKPlanNode end) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetDrivingRouteResult(new MKDrivingRouteResult(start), 0);
			}
		});
		return 0;
	}

	public int transitSearch(String city, final MKPlanNode start, final MKPlanNode end) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetTransitRouteResult(new MKTransitRouteResult(start), 0);
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, final MKPlanNode start, String endCity, final MKPlanNode end) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetWalkingRouteResult(new MKWalkingRouteResult(start), 0);
			}
		});
		return 0;
	}

	public int reverseGeocode(GeoPoint pt) {
		final MKAddrInfo info = new MKAddrInfo();
		info.geoPt = pt;
		info.addressComponents.city = System.getProperty("standin.city", "广州");
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}
}
