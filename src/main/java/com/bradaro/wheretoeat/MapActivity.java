/*
 * Shows one restaurant on a Baidu map. onCreate parses the coordinate strings from the launching
 * Intent, centres the map on them at zoom 16 and places a single marker there; the back icon
 * closes the page.
 */
package com.bradaro.wheretoeat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.valterel.gztv.R;

/**
 * 餐厅在地图上的位置：longitude、latitude（百度坐标，字符串）为中心，并在该处标出餐厅。
 * 地图引擎由OuguApplication初始化。
 */
public class MapActivity extends Activity implements View.OnClickListener {
	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		// Both extras must be present and numeric, because Double.parseDouble throws on null or
		// malformed text and the page then fails to open.
		double longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
		double latitude = Double.parseDouble(getIntent().getStringExtra("latitude"));
		// GeoPoint takes integer microdegrees with latitude first, so a latitude of 23.5 becomes
		// 23500000; the cast drops any digits past the sixth decimal.
		GeoPoint point = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
		findViewById(R.id.ivback).setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.getController().setZoom(16);
		mapView.getController().setCenter(point);
		ItemizedOverlay<OverlayItem> overlay = new ItemizedOverlay<OverlayItem>(
				getResources().getDrawable(android.R.drawable.ic_menu_mylocation), mapView);
		overlay.addItem(new OverlayItem(point, "", ""));
		mapView.getOverlays().add(overlay);
		mapView.refresh();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ivback) {
			finish();
		}
	}
}
