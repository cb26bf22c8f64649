/*
 * Supplies the map's info-window view for a marker. Each call inflates a fresh map_cache_view
 * layout, stores it in the fragment's bubbleView, and has the fragment bind the marker's data into
 * it.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {
    MarkerInfoWindowAdapter(AskFreeFragment f) {
		this.f = f;
	}

	
	final AskFreeFragment f;
	@Override
    public View getInfoWindow(Marker marker) {
        f.bubbleView = View.inflate(f.context, R.layout.map_cache_view, null);
        f.bindInfoWindow(marker, f.bubbleView);
        return f.bubbleView;
    }

    @Override
    public View getInfoContents(Marker marker) {
    	f.bubbleView = View.inflate(f.context, R.layout.map_cache_view, null);
    	f.bindInfoWindow(marker, f.bubbleView);
        return f.bubbleView;
    }
}
