// Stand-in for AMap maps' BitmapDescriptor: a marker icon, by drawable resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
