/*
 * Marks Weibo as the account to unbind by setting tip to "0", then opens the confirmation dialog
 * that ConfirmUnbindClickListener handles.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class UnbindSinaClickListener implements View.OnClickListener {

	final ImproveInfoActivity activity;

	UnbindSinaClickListener(ImproveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tip = "0";
		activity.confirmDialog.show();
	}

}
