package cn.galnerel.happyhelp.util;

import android.app.Activity;
import android.content.Context;

/**
 * The group screens' names for NetworkUtil's jobs.
 */
public class AppUtils {

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtil.isNetworkAvailable(context);
	}

	/** A photo into MediaCache.lastImagePath, answered with request code 1. */
	public static void startCameraPicCrop(Activity activity) {
		NetworkUtil.openCamera(activity);
	}

	/** A square-cropped album picture as the extra "data", answered with request code 2. */
	public static void startPhotoZoom(Context context) {
		NetworkUtil.startAlbum((Activity) context);
	}
}
