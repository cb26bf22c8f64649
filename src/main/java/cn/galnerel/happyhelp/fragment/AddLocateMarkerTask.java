/*
 * Runnable that LocateClickListener posts once the camera starts moving. It adds a pin at the
 * given coordinates with the saved address as its title, starts the fragment's marker animation
 * toward that point, and disables the locate button.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.R;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 *  动画添加marker
 */
class AddLocateMarkerTask implements Runnable {
    AddLocateMarkerTask(LocateClickListener e, LatLng ltLng) {
		this.e = e;
		this.ltLng = ltLng;
	}


	final LocateClickListener e;
	private final LatLng ltLng;

	@Override
    public void run() {
        // Anchor (0.5, 1) places the icon's bottom centre on the coordinate, so the tip of the pin
        // marks the spot.
        MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 1)
        		.icon(BitmapDescriptorFactory.fromResource(R.drawable.hh_locate_pink)).title(e.f.settings.getAddress())// 设置marker标注的地理位置
                .position(ltLng);
        Marker marker = e.f.aMap.addMarker(markerOption);
        e.f.animateMarkerTo(marker, ltLng);
        e.f.locateButton.setEnabled(false);
    }
}
