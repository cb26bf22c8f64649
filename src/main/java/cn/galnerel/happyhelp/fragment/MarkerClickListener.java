package cn.galnerel.happyhelp.fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class MarkerClickListener implements AMap.OnMarkerClickListener {
	final AskFreeFragment fragment;

	MarkerClickListener(AskFreeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// The clicked marker becomes the selected one, so a map click can close its window.
		fragment.selectedMarker = marker;
		if (!marker.isInfoWindowShown()) {
			marker.showInfoWindow();
			fragment.playBounceAnimation();
		}
		return true;
	}
}
