// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

/** Whether external storage can be used, as FileUtil.hasStorage tells. */
public class StorageUtil {

	public static boolean isSdCardAvailable() {
		return FileUtil.hasStorage();
	}

	public static boolean isExternalStorageAvailable() {
		return FileUtil.hasStorage();
	}

	public static boolean isStorageAvailable() {
		return FileUtil.hasStorage();
	}

	public static boolean isMounted() {
		return FileUtil.hasStorage();
	}
}
