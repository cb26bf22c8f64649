/*
 * Shows a short custom toast, centred vertically, with a success or failure icon beside the
 * message; the colour variant also tints the text. show forwards to the three-argument showToast,
 * and the four-argument showToast forwards to showColoredToast. Each call inflates a fresh view
 * and Toast.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.StringUtil;

public class ToastUtil {

	public static void showToast(Context context, String msg, boolean success) {
		// Inflates the custom layout and uses its root view as the toast's content.
		View rootView = View.inflate(context, R.layout.custom_toast, null)
				.findViewById(R.id.toast_layout_root);
		ImageView iv = (ImageView) rootView.findViewById(R.id.toast_iv);
		if (success) {
			iv.setImageDrawable(StringUtil.getDrawable(
					context, R.drawable.hh_toast_suc_icon));
		} else {
			iv.setImageDrawable(StringUtil.getDrawable(
					context, R.drawable.hh_toast_fail_icon));
		}

		TextView toastMsg = (TextView) rootView.findViewById(R.id.toast_tv);
		toastMsg.setText(msg);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(rootView);
		toast.show();
	}
	
	public static void show(Context context, String msg, boolean success) {
		showToast(context, msg, success);
	}

	public static void showToast(Context context, String msg, boolean success, int color) {
		showColoredToast(context, msg, success, color);
	}

	public static void showColoredToast(Context context, String msg, boolean success,int  color) {
		View rootView = View.inflate(context, R.layout.custom_toast, null)
				.findViewById(R.id.toast_layout_root);
		ImageView iv = (ImageView) rootView.findViewById(R.id.toast_iv);
		if (success) {
			iv.setImageDrawable(StringUtil.getDrawable(
					context, R.drawable.hh_toast_suc_icon));
		} else {
			iv.setImageDrawable(StringUtil.getDrawable(
					context, R.drawable.hh_toast_fail_icon));
		}

		TextView toastMsg = (TextView) rootView.findViewById(R.id.toast_tv);
		// 0 keeps the layout's text colour, so fully transparent black (0x00000000) cannot be
		// applied through this method.
		if (0 != color) {
			toastMsg.setTextColor(color);
		}
		toastMsg.setText(msg);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(rootView);
		toast.show();
	}
}
