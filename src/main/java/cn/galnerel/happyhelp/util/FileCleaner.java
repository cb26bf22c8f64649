/*
 * Deletes everything under a directory last modified before expiredTime and returns how many
 * deletions succeeded; subdirectories are processed recursively first.
 */
package cn.galnerel.happyhelp.util;

import java.io.File;

public class FileCleaner {

	public  static int deleteExpiredFiles(File file, long expiredTime) {

		int deleteNum = 0;

		if (file != null && file.isDirectory()) {
			try {
				File[] listFiles = file.listFiles();
				for (File jpegFile : listFiles) {
					if (jpegFile.isDirectory()) {
						deleteNum += deleteExpiredFiles(jpegFile, expiredTime);
					}
					long lastModified = jpegFile.lastModified();
					// An old directory is removed only if the recursive call emptied it, since
					// delete fails on a non-empty directory.
					if (lastModified < expiredTime && jpegFile.delete()) {
						++deleteNum;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deleteNum;
	}
}
