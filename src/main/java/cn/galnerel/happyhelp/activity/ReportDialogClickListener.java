/*
 * Shows a report dialog with the report_hint message, a text input and cancel/OK buttons, and
 * stores it in the room activity's shared dialog field. The OK listener reads the typed reason
 * back from that same field. That field must therefore still hold this dialog when OK is pressed.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class ReportDialogClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	ReportDialogClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.dialog = new CustomDialog(activity.context);
		activity.dialog.setMessageVisible(true);
		activity.dialog.setMessage(R.string.report_hint);
		activity.dialog.setInputVisible(true);
		activity.dialog.setInputMaxLength(20);
		activity.dialog.setLeftIcon(R.drawable.hh_cancel_icon);
		activity.dialog.setLeftText(R.string.hh_cancel);
		activity.dialog.setRightIcon(R.drawable.hh_ok_icon);
		activity.dialog.setRightText(R.string.hh_ok);
		activity.dialog.show();
		activity.dialog.setLeftClickListener(new ReportDialogCancelListener(this));
		activity.dialog.setRightClickListener(new ReportDialogOkListener(this));
	}
}
