// Stand-in for the Baidu location SDK's LocationClientOption. The stand-in device gives its fix as set, whatever the
// options ask, so they are not kept.
package com.baidu.location;

public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}
}
