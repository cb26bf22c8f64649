/*
 * Supplies the AMap info window for markers on ShowLocationActivity. It inflates a
 * hh_showlocation_cache_view layout and lets the activity's renderInfoWindow fill it from the
 * marker.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class LocationInfoWindowAdapter implements AMap.InfoWindowAdapter {
    final ShowLocationActivity locationActivity;

    LocationInfoWindowAdapter(ShowLocationActivity locationActivity) {
        this.locationActivity = locationActivity;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on every call rather than reused, so each render starts from the
        // layout's default state; getInfoContents below does the same.
        View v = View.inflate(locationActivity.context, R.layout.hh_showlocation_cache_view, null);
        locationActivity.renderInfoWindow(marker, v);
        return v;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View v = View.inflate(locationActivity.context, R.layout.hh_showlocation_cache_view, null);
        locationActivity.renderInfoWindow(marker, v);
        return v;
    }
}
