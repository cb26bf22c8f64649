// Stand-in for AMap search's GeocodeSearch (no map service here): answers built from the query and the settings
// amap.province, amap.city, amap.citycode, amap.district, amap.adcode, amap.latitude, amap.longitude,
// delivered with code 0 on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.Locale;

public class GeocodeSearch {

    /** AMap's own (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Names a point: the set province, city and district, then the point itself. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeAddress address = new RegeocodeAddress();
        address.province = System.getProperty("amap.province", "北京市");
        address.city = System.getProperty("amap.city", "北京市");
        address.cityCode = System.getProperty("amap.citycode", "010");
        address.district = System.getProperty("amap.district", "东城区");
        address.adCode = System.getProperty("amap.adcode", "110101");
        address.formatAddress = String.format(Locale.US, "%s%s%s(%.5f,%.5f)", address.province,
                address.city.equals(address.province) ? "" : address.city, address.district,
                query.point.getLatitude(), query.point.getLongitude());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(address), 0);
                }
            }
        });
    }

    /** Finds a name: one place of that name (in the query's city), at the set location. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        LatLonPoint point = new LatLonPoint(
                Double.parseDouble(System.getProperty("amap.latitude", LocationManagerProxy.DEFAULT_LATITUDE)),
                Double.parseDouble(System.getProperty("amap.longitude", LocationManagerProxy.DEFAULT_LONGITUDE)));
        final GeocodeAddress address = new GeocodeAddress(query.city + query.locationName, point);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(Collections.singletonList(address)), 0);
                }
            }
        });
    }
}
