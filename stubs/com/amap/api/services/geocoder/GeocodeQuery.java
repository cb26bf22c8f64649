// Stand-in for AMap search's GeocodeQuery: a place name and the city to look in ("" for the whole country).
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
