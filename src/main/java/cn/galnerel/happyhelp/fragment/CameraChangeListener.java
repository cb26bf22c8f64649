/*
 * Re-enables the locate button whenever the map camera moves, which undoes the disable applied
 * after a locate pin is placed; the finish callback does nothing.
 */
package cn.galnerel.happyhelp.fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class CameraChangeListener implements AMap.OnCameraChangeListener {
    CameraChangeListener(AskFreeFragment f) {
		this.f = f;
	}



	final AskFreeFragment f;

	@Override
    public void onCameraChangeFinish(CameraPosition position) {
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    	f.locateButton.setEnabled(true);
    }
}
