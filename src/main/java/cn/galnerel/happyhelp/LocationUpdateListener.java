/*
 * Receives location callbacks from the manager started in HHApplication. Only the AMapLocation
 * overload acts: it stores each successful fix on the application, saves it to preferences and
 * uploads it.
 */
package cn.galnerel.happyhelp;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fct.android.util.Logger;

/**
 * 位置更新监听器
 * 
 */
class LocationUpdateListener implements AMapLocationListener {
	final HHApplication app;

	LocationUpdateListener(HHApplication app) {
		this.app = app;
	}

	/**
	 * 定位改变时回调函数
	 */
	public void onLocationChanged(Location location) {
	}

	/**
	 * 方法必须重写
	 */
	public void onProviderDisabled(String provider) {
	}

	/**
	 * 方法必须重写
	 */
	public void onProviderEnabled(String provider) {
	}

	/**
	 * 方法必须重写
	 */
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * 定位成功/失败后的回调
	 */
	public void onLocationChanged(AMapLocation amapLocation) {
		// An error code of 0 marks a successful fix; any other result is ignored.
		if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
			app.latitude = amapLocation.getLatitude();
			app.longitude = amapLocation.getLongitude();
			Bundle locBundle = amapLocation.getExtras();
			if (locBundle != null) {
				// The previous address is kept when the fix carries no extras.
				app.address = locBundle.getString("desc");
			}
			Logger.info("HHApplication地址信息",
					"纬度：" + String.valueOf(app.latitude) + "经度：" + String.valueOf(app.longitude) + "具体位置：" + app.address);
			app.settings.setLocLatitude(app.latitude);
			app.settings.setLocLongitude(app.longitude);
			app.settings.setLocAddress(app.address);
			// Longitude is sent first, for example "116.4,39.9".
			app.uploadUserLocation(String.valueOf(app.longitude) + "," + String.valueOf(app.latitude));
		}
	}
}
