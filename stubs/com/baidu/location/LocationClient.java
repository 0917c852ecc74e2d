// Stand-in for the Baidu location SDK's client: on start it hands the device's newest last known location (Android's LocationManager, coordinates as the device gives them) to the listeners, and nothing when there is none.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option;
	private Runnable delivery;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * Stored but never read, so scan span and coordinate type have no effect here, unlike the
	 * Baidu SDK.
	 */
	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Delivers on the main thread, after start returns, as the SDK does.
	 */
	public void start() {
		stop();
		Location newest = null;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location known = manager.getLastKnownLocation(provider);
				if (known != null && (newest == null || known.getTime() > newest.getTime())) {
					newest = known;
				}
			}
		} catch (SecurityException e) {
			newest = null;
		}
		if (newest == null) {
			return;
		}
		final BDLocation location = new BDLocation();
		location.setLatitude(newest.getLatitude());
		location.setLongitude(newest.getLongitude());
		delivery = new Runnable() {
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		};
		handler.post(delivery);
	}

	public void stop() {
		if (delivery != null) {
			handler.removeCallbacks(delivery);
			delivery = null;
		}
	}
}
