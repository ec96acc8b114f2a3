// Stand-in for the Baidu location SDK's LocationClient, a location device: once started, each requestLocation delivers
// a fix on the main thread to the registered listeners. The fix comes from the settings "standin.latitude" and
// "standin.longitude" (Java system properties, degrees; default 23.13, 113.26), read at each request.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * The option is ignored in this stub; the SDK client applies it to GPS use, coordinate type
	 * and scan interval.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	/** 0 when a fix is on its way, 1 when the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		final BDLocation location = new BDLocation(
				Double.parseDouble(System.getProperty("standin.latitude", "23.13")),
				Double.parseDouble(System.getProperty("standin.longitude", "113.26")));
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
		return 0;
	}
}
