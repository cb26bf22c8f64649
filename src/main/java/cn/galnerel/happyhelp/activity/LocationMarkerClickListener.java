/*
 * Handles marker taps on the location map by opening the tapped marker's info window when the map
 * exists and the window is not already open.
 */
package cn.galnerel.happyhelp.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class LocationMarkerClickListener implements AMap.OnMarkerClickListener {
    final ShowLocationActivity locationActivity;

    LocationMarkerClickListener(ShowLocationActivity locationActivity) {
        this.locationActivity = locationActivity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (locationActivity.aMap != null && !marker.isInfoWindowShown()) {
            marker.showInfoWindow();
        }
        // Returning true marks the tap as consumed, so the map skips its default click handling
        // for the marker.
        return true;
    }
}
