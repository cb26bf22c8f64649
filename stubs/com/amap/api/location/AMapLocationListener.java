// Stand-in for AMap location's AMapLocationListener: a LocationListener that also receives AMap fixes.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
