// Stand-in for the Baidu map SDK's MyLocationOverlay: the layer marking the device's position (its LocationData) on a
// MapView, with the marker icon set on it (not drawn: the map draws nothing).
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

public class MyLocationOverlay extends Overlay {
	private LocationData data;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public LocationData getMyLocation() {
		return data;
	}

	// 地图不画图标
	public void setMarker(Drawable marker) {
	}
}
