/*
 * Opens a report dialog with a text input of at most 20 characters and cancel/OK buttons. Cancel
 * closes it, and OK passes the reason on through ReportSubmitListener.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class ReportClickListener2 implements View.OnClickListener {
	final MajorRoomActivity activity;

	ReportClickListener2(MajorRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final CustomDialog dialog = new CustomDialog(activity.context);
		dialog.showTitle(true);
		dialog.setTitleRes(R.string.report_hint);
		dialog.setInputVisible(true);
		dialog.setInputMaxLength(20);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_cancel);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_ok);
		dialog.show();
		// Both button listeners are attached after show() and get this host and the dialog, so
		// either can close it.
		dialog.setLeftButtonListener(new ReportDismissListener2(this, dialog));
		dialog.setRightButtonListener(new ReportSubmitListener(this, dialog));
	}
}
