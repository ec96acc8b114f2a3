// Stand-in for the Baidu map SDK's MapController: moves its MapView's centre (at once; there is no animation to run)
// and sets its zoom.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
	}

	public void animateTo(GeoPoint point) {
		mapView.center = point;
	}

	public void setZoom(float zoom) {
		mapView.zoom = zoom;
	}
}
