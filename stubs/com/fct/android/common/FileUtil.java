// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.common;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves bitmaps to storage. */
public class FileUtil {

	public static boolean hasSdCard() {
		return com.fct.android.util.FileUtil.hasStorage();
	}

	/** Writes the bitmap as a JPEG to dir/name and returns its path; null when there is nothing saved. */
	public static String saveFile(String dir, String name, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		File folder = new File(dir);
		folder.mkdirs();
		File file = new File(folder, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
