// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.common;

/** Same job as com.fct.android.util.DeviceUtil.getManufacturer. */
public class DeviceUtil {

	public static String getManufacturer() {
		return com.fct.android.util.DeviceUtil.getManufacturer();
	}
}
