/*
 * Builds a confirmation dialog with a fixed punishment message and cancel/OK buttons, stores it in
 * the room activity's shared dialog field, and shows it. The cancel and OK listeners find the
 * dialog through that field. OK dismisses it and calls postAdmitMistake for the room.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class PunishDialogClickListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	PunishDialogClickListener(CommonRoomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.dialog = new CustomDialog(activity.context);
		activity.dialog.setMessageVisible(true);
		activity.dialog.setInputVisible(false);
		activity.dialog.setMessageText("系统将对您以双倍\n悬赏额进行惩罚");
		activity.dialog.setLeftIcon(R.drawable.hh_cancel_icon);
		activity.dialog.setLeftText(R.string.hh_cancel);
		activity.dialog.setRightIcon(R.drawable.hh_ok_icon);
		activity.dialog.setRightText(R.string.hh_ok);
		activity.dialog.setLeftClickListener(new PunishDialogCancelListener(this));
		activity.dialog.setRightClickListener(new PunishDialogOkListener(this));
		activity.dialog.show();
	}
}
