/*
 * Opens the map screen with a target latitude, longitude and name, then waits until the first
 * location fix moves the map centre to the device position. It finds the screen's marker overlay
 * among the map overlays and checks the marker's coordinates in E6 units. It also checks that
 * tapping the marker shows the name, and that the driving button recentres on the start point,
 * taking the highlight colour while walking stays grey.
 */
package com.valterel.gztv.family;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.valterel.gztv.AppTestRunner;
import com.valterel.gztv.R;

@RunWith(AppTestRunner.class)
public class FamilyLocationActivityTest {

	@Test
	public void showsTheMarkerItsNameAndTheRoutes() {
		Intent intent = new Intent().putExtra("lat", 26.5).putExtra("lng", 106.625).putExtra("name", "筑家装饰");
		FamilyLocationActivity activity = Robolectric.buildActivity(FamilyLocationActivity.class, intent).setup().get();
		final MapView map = (MapView) activity.findViewById(R.id.main_mapLineView);
		// 第一次定位移动地图中心到当前位置（定位设备默认 23.13, 113.26）
		AppTestRunner.waitFor(() -> map.getMapCenter().getLatitudeE6() == 23130000);

		// Keeps the last matching overlay; if none matches, markers stays null and getItem below
		// throws.
		FamilyLocationActivity.MyOverItemT markers = null;
		for (Object overlay : map.getOverlays()) {
			if (overlay instanceof FamilyLocationActivity.MyOverItemT) {
				markers = (FamilyLocationActivity.MyOverItemT) overlay;
			}
		}
		OverlayItem target = markers.getItem(0);
		// E6 units are degrees times a million: 26.5 gives 26500000 and 106.625 gives 106625000,
		// both exact in binary, so no rounding enters.
		assertEquals(26500000, target.getPoint().getLatitudeE6());
		assertEquals(106625000, target.getPoint().getLongitudeE6());
		// Tapping item 0 must put the name into the site_title view inside the map.
		markers.onTap(0); // 点击标注：弹出名称
		assertEquals("筑家装饰", ((TextView) map.findViewById(R.id.site_title)).getText().toString());

		map.getController().setCenter(new GeoPoint(0, 0)); // 用户拖开了地图
		activity.findViewById(R.id.driving_button).performClick();
		// 驾车路线从当前位置到网点：地图回到起点
		AppTestRunner.waitFor(() -> map.getMapCenter().getLatitudeE6() == 23130000);
		// The chosen route button takes the cursor colour, while the other keeps grey 0xff666666.
		assertEquals(activity.getResources().getColor(R.color.cursor),
				((TextView) activity.findViewById(R.id.driving_button)).getCurrentTextColor());
		assertEquals(0xff666666, ((TextView) activity.findViewById(R.id.walking_button)).getCurrentTextColor());
	}
}
