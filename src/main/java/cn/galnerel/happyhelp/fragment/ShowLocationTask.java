/*
 * Delayed task from LocateClickListener that has the fragment draw its radius circles around the
 * located coordinates.
 */
package cn.galnerel.happyhelp.fragment;

import com.amap.api.maps.model.LatLng;

class ShowLocationTask implements Runnable {
	ShowLocationTask(LocateClickListener e, LatLng ltLng) {
		this.e = e;
		this.ltLng = ltLng;
	}



	final LocateClickListener e;
	private final LatLng ltLng;

	@Override
    public void run() {
		e.f.drawRadiusCircles(ltLng);
    }
}
