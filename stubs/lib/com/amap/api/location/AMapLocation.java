// Stand-in for AMap's location SDK (com.amap.api.location): only the members this app calls.
package com.amap.api.location;

import android.location.Location;

/** A device location with the address found for it ("" when none). */
public class AMapLocation extends Location {

	private final String address;

	AMapLocation(Location location, String address) {
		super(location);
		this.address = address;
	}

	public String getAddress() {
		return address;
	}
}
