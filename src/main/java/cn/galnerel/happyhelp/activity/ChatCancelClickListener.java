/*
 * On a click, sends a reject message through the chat activity, then dismisses the dialog that was
 * passed in with the listener.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ChatCancelClickListener implements View.OnClickListener {
	final ChatActivity activity;
	private final CustomDialog dialog;

	ChatCancelClickListener(ChatActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		activity.sendRejectMessage();
		dialog.dismiss();
	}
}
