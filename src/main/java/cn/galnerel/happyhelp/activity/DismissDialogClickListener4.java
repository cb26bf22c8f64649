/*
 * Click handler that only dismisses the activity's confirm dialog and sends no request.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

//隐藏解散群组密码输入框
class DismissDialogClickListener4 implements View.OnClickListener {
	final ControlGroupActivity activity;
	DismissDialogClickListener4(ControlGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
