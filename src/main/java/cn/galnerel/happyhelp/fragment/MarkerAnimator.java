/*
 * Frame-by-frame Runnable that slides a marker from startLatLng to toLocation over 300 ms by
 * reposting itself every 16 ms on the given handler. On the last frame it opens the marker's info
 * window and calls the fragment's bounce animation.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Handler;
import android.os.SystemClock;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

class MarkerAnimator implements Runnable {
    MarkerAnimator(AskFreeFragment f, long startTime,
			LinearInterpolator2 interpolator, LatLng toLocation,
			LatLng startLatLng, Marker marker, Handler handler) {
		this.f = f;
		this.startTime = startTime;
		this.interpolator = interpolator;
		this.toLocation = toLocation;
		this.startLatLng = startLatLng;
		this.marker = marker;
		this.handler = handler;
	}

	final AskFreeFragment f;
	private final long startTime;
	private final LinearInterpolator2 interpolator;
	private final LatLng toLocation;
	private final LatLng startLatLng;
	private final Marker marker;
	private final Handler handler;

	@Override
    public void run() {
        // Example: 150 ms after startTime, elapsed/300 = 0.5, so the marker sits halfway between
        // the two points; past 300 ms the value is clamped to 1 and the marker lands exactly on
        // toLocation.
        float elapsed = SystemClock.uptimeMillis() - startTime;
        float t = interpolator.getInterpolation(Math.min(elapsed / 300, 1));
        double lng = t * toLocation.longitude + (1 - t)
                * startLatLng.longitude;
        double lat = t * toLocation.latitude + (1 - t)
                * startLatLng.latitude;
        marker.setPosition(new LatLng(lat, lng));

        if (t < 1.0) {
            // Post again 16ms later.
            handler.postDelayed(this, 16);
        } else {
            marker.showInfoWindow();
            f.playBounceAnimation();
        }
    }
}
