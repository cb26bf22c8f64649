/*
 * On a long press on the map, clears what is drawn on it, stores the pressed spot as the
 * fragment's location point and reverse-geocodes that point.
 */
package cn.galnerel.happyhelp.fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 地图长按事件
 */
class MapLongClickListener implements AMap.OnMapLongClickListener {

	final AskFreeFragment fragment;
	
	MapLongClickListener(AskFreeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onMapLongClick(LatLng latLng) {
		fragment.aMap.clear();
		fragment.locationPoint = new LatLonPoint(latLng.latitude,
				latLng.longitude);
		fragment.reverseGeocode(fragment.locationPoint);
	}
}
