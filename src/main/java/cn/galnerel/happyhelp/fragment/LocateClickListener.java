/*
 * Locate-button handler that clears the map and, when a saved position exists, animates the camera
 * there at zoom 13. It then posts two tasks on the current thread's looper: the pin at 500 ms and
 * the radius circles at 1200 ms.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.fct.android.util.ToastUtil;

class LocateClickListener implements View.OnClickListener {
    LocateClickListener(AskFreeFragment f) {
		this.f = f;
	}

	
	final AskFreeFragment f;

	@Override
    public void onClick(View v) {
        f.aMap.clear();
        // Both coordinates must be non-empty strings; otherwise a failure toast is shown and the
        // map stays cleared.
        if (TextUtils.isEmpty(f.settings.getLatitude()) || TextUtils.isEmpty(f.settings.getLongitude())) {
        	ToastUtil.show(f.context, "定位失败");
        } else {
        	LatLng ltLng = new LatLng(Double.parseDouble(f.settings.getLatitude()), Double.parseDouble(f.settings.getLongitude()));// 实例化一个地理中心点。
            f.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ltLng, 13));
            new Handler().postDelayed(new AddLocateMarkerTask(this, ltLng), 500);
            new Handler().postDelayed(new ShowLocationTask(this, ltLng), 1200);
        }
    }
}
