// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.util;

import android.os.Environment;

import java.io.File;

/** File and storage helpers; subclasses (the app's cache) use storageRoot and the deletes. */
public class FileUtil {

	/** The external storage root, read once. */
	public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

	/** Whether external storage is mounted and writable. */
	public static boolean hasStorage() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean isFileExist(String path) {
		return exists(path);
	}

	public static boolean isFileExists(String path) {
		return exists(path);
	}

	public static boolean fileExists(String path) {
		return exists(path);
	}

	/** Whether a non-empty file is stored at path. */
	public static boolean isCached(String path) {
		File file = new File(path);
		return file.isFile() && file.length() > 0;
	}

	/** Deletes a file, or a directory with all it holds. */
	public static boolean deleteFile(File file) {
		if (file.isDirectory()) {
			return deleteDirectory(file);
		}
		return file.delete();
	}

	/** Deletes the directory with all it holds. */
	public static boolean deleteDirectory(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		return dir.delete();
	}
}
