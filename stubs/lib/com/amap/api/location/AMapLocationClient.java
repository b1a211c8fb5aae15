// Stand-in for AMap's location SDK (com.amap.api.location): only the members this app calls. The real SDK
// finds addresses through AMap's online service, which can't be reached here; this one reports the device
// location that Android's LocationManager holds, with the address Android's Geocoder gives for it.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

	private final LocationManager manager;
	private final WifiManager wifi;
	private final Geocoder geocoder;
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private AMapLocationListener listener;
	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	public AMapLocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		geocoder = new Geocoder(context);
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	/** Asks for updates every interval: GPS only when GPS comes first and is on, else GPS and network. */
	public void startLocation() {
		if (option.wifiActiveScan) {
			wifi.startScan();
		}
		boolean gpsOnly = option.gpsFirst && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			if (manager.isProviderEnabled(provider) && (!gpsOnly || provider.equals(LocationManager.GPS_PROVIDER))) {
				manager.requestLocationUpdates(provider, option.interval, 0, updates);
			}
		}
	}

	public void stopLocation() {
		manager.removeUpdates(updates);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private void deliver(Location location) {
		if (listener == null || !option.mockEnable && location.isFromMockProvider()) {
			return;
		}
		String address = "";
		if (option.needAddress) {
			try {
				List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (!found.isEmpty()) {
					address = found.get(0).getAddressLine(0);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (option.onceLocation) {
			stopLocation();
		}
		listener.onLocationChanged(new AMapLocation(location, address));
	}
}
