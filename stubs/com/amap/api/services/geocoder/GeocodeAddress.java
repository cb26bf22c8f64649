// Stand-in for AMap search's GeocodeAddress: a place found by name, with its point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {

    private final String formatAddress;
    private final LatLonPoint point;

    GeocodeAddress(String formatAddress, LatLonPoint point) {
        this.formatAddress = formatAddress;
        this.point = point;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    /** A name lookup knows no neighbourhood or building. */
    public String getNeighborhood() {
        return "";
    }

    public String getBuilding() {
        return "";
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
