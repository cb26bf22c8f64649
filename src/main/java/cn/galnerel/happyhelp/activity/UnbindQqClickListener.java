/*
 * Marks QQ as the account to unbind by setting tip to "1", then opens the confirmation dialog that
 * ConfirmUnbindClickListener handles.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class UnbindQqClickListener implements View.OnClickListener {

	final ImproveInfoActivity activity;

	UnbindQqClickListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tip = "1";
		activity.confirmDialog.show();
	}

}
