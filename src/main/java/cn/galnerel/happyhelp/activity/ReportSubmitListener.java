/*
 * OK-button handler for the report dialog. It reads the typed reason, then closes the dialog and
 * reports the host activity's peer room.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ReportSubmitListener implements View.OnClickListener {
	private final CustomDialog dialog;
	final ReportClickListener2 host;

	ReportSubmitListener(ReportClickListener2 host, CustomDialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String reason = dialog.getInputText();

		// With empty input the dialog stays open and nothing is sent.
		if (!TextUtils.isEmpty(reason)) {
			dialog.dismiss();
			host.activity.reportRoom(host.activity.peerRoomId, reason);
		}
	}
}
