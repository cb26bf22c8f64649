/*
 * Runnable that places a pink pin marker, anchored at its bottom centre and titled with a
 * reverse-geocoded address, and records it as the fragment's selectedMarker.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.R;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

/**
 * 将逆地址获得的坐标进行标注的Runnable
 */
class ReverseMarkerTask implements Runnable {
	final GeocodeListener outer;

	private final LatLng position;
	/** 逆地址编码获得的地址title在marker上显示 */
	private final String address;

	ReverseMarkerTask(GeocodeListener outer, final LatLng position,
			final String title) {
		this.outer = outer;
		this.position = position;
		this.address = title;
	}

	@Override
	public void run() {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.anchor(0.5f, 1);
		markerOptions.position(position);
		markerOptions.title(address);
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.hh_locate_pink));
		//将marker添加到地图
		outer.owner.selectedMarker =outer.owner.aMap.addMarker(markerOptions);
		// The animation target is read from owner.locationPoint when the task runs, not taken from
		// position. GeocodeListener built position from that same field 500 ms earlier.
		outer.owner.animateMarkerTo(outer.owner.selectedMarker, AskFreeFragment.toLatLng(outer.owner.locationPoint));
	}
}
