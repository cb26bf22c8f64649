// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

/** Same job as FileUtil.exists. */
public class FilesUtil {

	public static boolean isFileExist(String path) {
		return FileUtil.exists(path);
	}
}
