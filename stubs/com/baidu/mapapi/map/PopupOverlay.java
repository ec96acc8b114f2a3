// Stand-in for the Baidu map SDK's PopupOverlay: showPopup puts the given view on the MapView (one popup at a time),
// hidePop takes it off.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
	private final MapView mapView;
	private View popup;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
	}

	/**
	 * Ignores point and yOffset, centring the view; the SDK places the popup at the point.
	 */
	public void showPopup(View view, GeoPoint point, int yOffset) {
		hidePop();
		popup = view;
		mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void hidePop() {
		if (popup != null) {
			mapView.removeView(popup);
			popup = null;
		}
	}
}
