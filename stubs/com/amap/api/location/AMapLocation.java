// Stand-in for AMap location's AMapLocation: a Location with its error and, in the extras, the address under "desc".
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final AMapLocException error;

    public AMapLocation(String provider, AMapLocException error) {
        super(provider);
        this.error = error;
    }

    public AMapLocException getAMapException() {
        return error;
    }
}
