/*
 * Closes the dialog given at construction and opens a thank dialog with no message or input. Its
 * left button (hh_auto_good) calls postAddSystemComment, and its right button (hh_self_thank)
 * opens the self-thank screen. The closed dialog is passed on to the left listener as its
 * nextDialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 点击致谢
 */
class ThankDialogClickListener implements View.OnClickListener {
	
	final CommonRoomActivity activity;
	private final CustomDialog dialog;
	ThankDialogClickListener(CommonRoomActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		CustomDialog showDialog = new CustomDialog(activity.context);
		showDialog.setMessageVisible(false);
		showDialog.setInputVisible(false);
		showDialog.setLeftIcon(R.drawable.hh_auto_thank_icon);
		showDialog.setLeftText(R.string.hh_auto_good);
		showDialog.setRightIcon(R.drawable.hh_self_thank_icon);
		showDialog.setRightText(R.string.hh_self_thank);
		showDialog.show();
		showDialog.setLeftClickListener(new ThankDialogConfirmListener(this, showDialog, dialog));
		showDialog.setRightClickListener(new SelfThankClickListener2(this, showDialog));
	}
	
	
}
