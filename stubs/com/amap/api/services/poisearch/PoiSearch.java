// Stand-in for AMap search's PoiSearch (no map service here): one place named by the keyword, at the bound's centre
// or else at the set location (amap.latitude, amap.longitude), delivered with code 0 on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    /** A keyword, a kind of place and a city ("" for the whole country). */
    public static class Query {

        final String query;
        final String category;
        final String city;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }
    }

    /** A circle (radius in metres) to search in. */
    public static class SearchBound {

        final LatLonPoint center;

        /** The stand-in's one place stands at the centre, so the radius and sort change nothing. */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        LatLonPoint point = bound != null ? bound.center : new LatLonPoint(
                Double.parseDouble(System.getProperty("amap.latitude", LocationManagerProxy.DEFAULT_LATITUDE)),
                Double.parseDouble(System.getProperty("amap.longitude", LocationManagerProxy.DEFAULT_LONGITUDE)));
        final ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
        pois.add(new PoiItem(point, query.query, query.city + query.category));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(query, pois), 0);
                }
            }
        });
    }
}
