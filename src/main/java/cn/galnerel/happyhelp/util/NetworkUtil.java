package cn.galnerel.happyhelp.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Device helpers used across the screens: network state, running services and the top activity,
 * the soft keyboard, and the camera, album, SMS and dial intents. The camera writes its photo to
 * MediaCache.lastImagePath and answers request code 1; the album answers request code 2.
 */
public class NetworkUtil {

	/** Request code of a photo taken with the camera (file at MediaCache.lastImagePath). */
	private static final int REQUEST_CAMERA = 1;
	/** Request code of a picture picked from the album. */
	private static final int REQUEST_ALBUM = 2;

	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/** Whether a service of this process with the given class name is running. */
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
		if (services != null) {
			for (ActivityManager.RunningServiceInfo service : services) {
				if (service.service != null && className.equals(service.service.getClassName())) {
					return true;
				}
			}
		}
		return false;
	}

	/** The class name of the activity on top of the app's task, or "" when there is none. */
	public static String getTopActivity(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return "";
		}
		return tasks.get(0).topActivity.getClassName();
	}

	public static String getTopActivityName(Context context) {
		return getTopActivity(context);
	}

	public static String getCurrentActivityName(Context context) {
		return getTopActivity(context);
	}

	public static String getRunningActivityName(Context context) {
		return getTopActivity(context);
	}

	/** Whether no activity of this app is in the foreground. */
	public static boolean isInBackground(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.processName.equals(context.getPackageName())) {
					return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return true;
	}

	public static void hideSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideKeyboard(Activity activity) {
		hideSoftInput(activity);
	}

	public static void hideSoftKeyboard(Activity activity) {
		hideSoftInput(activity);
	}

	public static void showSoftInput(Activity activity) {
		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	private static Intent cameraIntent() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(MediaCache.createImageFile()));
		return intent;
	}

	/** Takes a photo into a new MediaCache.lastImagePath; the result comes with REQUEST_CAMERA. */
	public static void openCamera(Activity activity) {
		activity.startActivityForResult(cameraIntent(), REQUEST_CAMERA);
	}

	public static void startCamera(Activity activity) {
		openCamera(activity);
	}

	public static void takePhoto(Activity activity) {
		openCamera(activity);
	}

	/** As openCamera, with the result going to the fragment. */
	public static void takePhoto(Activity activity, Fragment fragment) {
		fragment.startActivityForResult(cameraIntent(), REQUEST_CAMERA);
	}

	/** Picks a picture; the result's data is its content Uri. */
	public static void openAlbum(Context context) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		((Activity) context).startActivityForResult(intent, REQUEST_ALBUM);
	}

	/** Picks a picture cropped square; the result carries the bitmap as the extra "data". */
	public static void startAlbum(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}

	/** Takes a photo, as openCamera (the picker's camera button). */
	public static void open(Activity activity) {
		openCamera(activity);
	}

	/** Opens the SMS app with the text, the recipient left to the user. */
	public static void sendSms(Context context, String body) {
		sendSms(context, "", body);
	}

	public static void sendSms(Context context, String to, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + to));
		intent.putExtra("sms_body", body);
		start(context, intent);
	}

	/** Opens the dialler with the number. */
	public static void callPhone(Context context, String number) {
		start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	public static void dialPhone(Context context, String number) {
		callPhone(context, number);
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** An 11-digit mainland mobile number. */
	public static boolean isValidPhone(String number) {
		return number != null && PHONE.matcher(number).matches();
	}

	public static boolean isPhoneNumber(String number) {
		return isValidPhone(number);
	}
}
