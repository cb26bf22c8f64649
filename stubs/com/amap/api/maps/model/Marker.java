// Stand-in for AMap maps' Marker: a marker on a map view, which can show its info window (one per map at a time).
package com.amap.api.maps.model;

import android.view.View;

import java.util.concurrent.atomic.AtomicReference;

public class Marker {

    private final MarkerOptions options;
    private final View map;
    private final AtomicReference<Marker> infoWindow;

    /** map is redrawn on each change; infoWindow holds the map's marker whose window is shown. */
    public Marker(MarkerOptions options, View map, AtomicReference<Marker> infoWindow) {
        this.options = options;
        this.map = map;
        this.infoWindow = infoWindow;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
        map.requestLayout();
        map.invalidate();
    }

    public void showInfoWindow() {
        infoWindow.set(this);
        map.requestLayout();
    }

    public void hideInfoWindow() {
        infoWindow.compareAndSet(this, null);
        map.requestLayout();
    }

    public boolean isInfoWindowShown() {
        return infoWindow.get() == this;
    }
}
