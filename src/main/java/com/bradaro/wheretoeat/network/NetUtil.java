/*
 * Reports whether the device has a connected network, and stores the answer in
 * OuguApplication.netSataus as a side effect.
 */
package com.bradaro.wheretoeat.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bradaro.wheretoeat.OuguApplication;

public class NetUtil {

	/** 当前是否有可用的网络连接（同时记入OuguApplication.netSataus） */
	public static boolean checkNet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and the absence of an active network both count as
		// offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return OuguApplication.netSataus = info != null && info.isConnected();
	}
}
