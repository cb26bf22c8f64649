package cn.galnerel.happyhelp.view;

import android.content.Context;

/**
 * Toast with a success or failure icon and its text in a colour given as a resource; the work is
 * ToastUtil's.
 */
public class ColoredToast extends ToastUtil {

	public static void show(Context context, String msg, boolean success, int colorRes) {
		showColoredToast(context, msg, success, context.getResources().getColor(colorRes));
	}
}
