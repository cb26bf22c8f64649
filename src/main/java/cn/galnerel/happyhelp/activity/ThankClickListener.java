/*
 * Swaps the room's status dialog for a two-choice thank dialog with no title. The left, auto-thank
 * button gets RoomExitClickListener and the right, self-thank button gets SelfThankClickListener4;
 * each listener receives this listener and the dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

/** 感谢点击监听器 **/
class ThankClickListener implements View.OnClickListener {
	/** 提问房间聊天界面 **/
	final MajorQuizRoomActivity activity;

	/**
	 * 感谢点击监听器
	 * 
	 * @param activity 提问房间聊天界面
	 */
	ThankClickListener(final MajorQuizRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.statusDialog.dismiss();
		CustomDialog dialog = new CustomDialog(activity.context);
		dialog.showTitle(false);
		dialog.setLeftButtonIcon(R.drawable.hh_auto_thank_icon);
		dialog.setLeftButtonText(R.string.hh_auto_thank);
		dialog.setRightButtonIcon(R.drawable.hh_self_thank_icon);
		dialog.setRightButtonText(R.string.hh_self_thank);
		dialog.show();
		dialog.setLeftButtonListener(new RoomExitClickListener(this, dialog));
		dialog.setRightButtonListener(new SelfThankClickListener4(this, dialog));
	}
}
