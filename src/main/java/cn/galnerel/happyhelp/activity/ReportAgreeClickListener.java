/*
 * Shows a confirmation dialog with the report_agree message and cancel/OK buttons. It stores the
 * dialog in the room activity's shared dialog field so both listeners can reach it. OK dismisses
 * it and calls postAgreeRoom for the room.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class ReportAgreeClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	ReportAgreeClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.dialog = new CustomDialog(activity.context);
		activity.dialog.setMessageVisible(true);
		activity.dialog.setMessage(R.string.report_agree);
		activity.dialog.setLeftIcon(R.drawable.hh_cancel_icon);
		activity.dialog.setLeftText(R.string.hh_cancel);
		activity.dialog.setRightIcon(R.drawable.hh_ok_icon);
		activity.dialog.setRightText(R.string.hh_ok);
		activity.dialog.show();
		activity.dialog.setLeftClickListener(new ReportAgreeCancelListener(this));
		activity.dialog.setRightClickListener(new ReportAgreeOkListener(this));
	}
}
