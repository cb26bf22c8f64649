/*
 * Left button of the dialog opened by SelfThankCallback. It hands the room id and the dialog to
 * postAddSystemMessage and does not dismiss the dialog itself.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.view.CustomDialog;

class ThankConfirmListener implements OnClickListener {
	private final CustomDialog dialog;
	private final String roomId;
	final SelfThankCallback callback;

	@Override
	public void onClick(View view) {
		callback.activity.postAddSystemMessage(roomId, dialog);

	}

	ThankConfirmListener(SelfThankCallback selfThankCallback, String s, CustomDialog customDialog) {
		super();
		callback = selfThankCallback;
		roomId = s;
		dialog = customDialog;
	}
}
