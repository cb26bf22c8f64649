/*
 * Dismisses whatever dialog the room activity holds in its shared dialog field at the moment of
 * the click.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * 关闭对话框
 */
class DismissDialogClickListener3 implements View.OnClickListener {
	final CommonRoomActivity activity;
	DismissDialogClickListener3(CommonRoomActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
