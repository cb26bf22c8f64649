// Stand-in for AMap location's LocationManagerProxy (no device here): a fix read from the system properties
// amap.latitude, amap.longitude and amap.address, delivered once per request on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

    /** Defaults of the settings amap.latitude, amap.longitude, amap.address (also read by the search stand-ins). */
    public static final String DEFAULT_LATITUDE = "39.908720";
    public static final String DEFAULT_LONGITUDE = "116.397500";
    public static final String DEFAULT_ADDRESS = "北京市东城区东长安街";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /** GPS or network: the fix comes from the settings either way. */
    public void setGpsEnable(boolean enable) {
    }

    /** Requests a fix; minTime and minDistance would space out later fixes, and a set location never moves. */
    public void requestLocationData(final String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        listeners.add(listener);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(currentLocation(provider));
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destory() {
        listeners.clear();
    }

    private static AMapLocation currentLocation(String provider) {
        AMapLocation location = new AMapLocation(provider, new AMapLocException(0));
        location.setLatitude(Double.parseDouble(System.getProperty("amap.latitude", DEFAULT_LATITUDE)));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.longitude", DEFAULT_LONGITUDE)));
        location.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("desc", System.getProperty("amap.address", DEFAULT_ADDRESS));
        location.setExtras(extras);
        return location;
    }
}
