/*
 * Runnable that, when run, adds a pink pin marker titled with a geocoded address at a position,
 * stores it as the owner fragment's selectedMarker and animates it to that position.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.R;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

/**
 * 在搜索到的位置添加marker标注点的Runnable
 */
class AddMarkerTask implements Runnable {
	final GeocodeListener outer;

	private final String address;
	/** 将维度信息转换为标识的点 */
	private final LatLng position;

	AddMarkerTask(GeocodeListener outer, final String address,
			final LatLng position) {
		this.outer = outer;
		this.address = address;
		this.position = position;
	}

	@Override
	public void run() {
		// Anchor (0.5, 1) puts the icon's bottom centre on position, so the tip of the pin marks
		// the spot.
		MarkerOptions markerOptions = new MarkerOptions().anchor(0.5F, 1F)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.hh_locate_pink))
				.title(address).position(position);
		outer.owner.selectedMarker = outer.owner.aMap.addMarker(markerOptions);
		outer.owner.animateMarkerTo(outer.owner.selectedMarker, position);
	}
}
