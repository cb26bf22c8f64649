// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

/** Same job as DeviceUtil.getManufacturer. */
public class DeviceInfo {

	public static String getManufacturer() {
		return DeviceUtil.getManufacturer();
	}
}
