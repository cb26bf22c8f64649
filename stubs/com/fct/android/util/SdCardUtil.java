// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

/** Whether external storage can be used, as FileUtil.hasStorage tells. */
public class SdCardUtil {

	public static boolean hasSdCard() {
		return FileUtil.hasStorage();
	}
}
