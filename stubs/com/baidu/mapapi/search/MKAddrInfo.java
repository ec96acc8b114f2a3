// Stand-in for the Baidu map SDK's MKAddrInfo: a reverse-geocoding result, the point and its address parts.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {
	public MKGeocoderAddressComponent addressComponents = new MKGeocoderAddressComponent();
	public GeoPoint geoPt;
}
