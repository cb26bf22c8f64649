/*
 * Carries a map position to the geocode listener's owner and draws the radius circles around that
 * point when run.
 */
package cn.galnerel.happyhelp.fragment;

import com.amap.api.maps.model.LatLng;

class LocationRunnable implements Runnable {
	final GeocodeListener outer;
	private final LatLng location;

	LocationRunnable(GeocodeListener geocodeListener, LatLng location) {
		this.outer = geocodeListener;
		this.location = location;
	}

	@Override
	public void run() {
		outer.owner.drawRadiusCircles(location);
	}
}
