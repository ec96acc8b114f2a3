// Stand-in for the Baidu map SDK's BMapManager: the map engine. Here there is no engine to start and no key to check,
// so init accepts any key and reports success.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(String strKey, MKGeneralListener listener) {
		return true;
	}
}
