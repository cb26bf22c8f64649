/*
 * Second step of a two-dialog confirmation. On click it dismisses the first dialog and builds a
 * titled CustomDialog with cancel and OK buttons and no input field. Cancel goes to
 * FoundCancelListener, which only closes the dialog. OK goes to FoundConfirmListener, which posts
 * the found request for the activity's room.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class FoundDialogListener implements View.OnClickListener {
	final CommonRoomActivity activity;
	private final CustomDialog dialog;

	FoundDialogListener(CommonRoomActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		CustomDialog dialog1 = new CustomDialog(activity.context);
		dialog1.showTitle(true);
		dialog1.setTitleRes(R.string.hh_real_finded);
		dialog1.setInputVisible(false);
		dialog1.setLeftButtonText(R.string.hh_cancel);
		dialog1.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog1.setRightButtonText(R.string.hh_ok);
		dialog1.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog1.show();
		dialog1.setLeftButtonListener(new FoundCancelListener(this, dialog1));
		dialog1.setRightButtonListener(new FoundConfirmListener(this, dialog1));
	}
}
