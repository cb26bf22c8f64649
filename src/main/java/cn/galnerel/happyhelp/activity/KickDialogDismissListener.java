/*
 * Cancel action of the kick confirmation dialog. Clicking it only dismisses the dialog, so no user
 * is removed and no chat records are deleted.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.view.CustomDialog;

class KickDialogDismissListener implements OnClickListener {
	final ChatUserSelectListener listener;
	private final CustomDialog dialog;

	@Override
	public void onClick(View view) {
		dialog.dismiss();

	}

	KickDialogDismissListener(ChatUserSelectListener chatUserSelectListener, CustomDialog customDialog) {
		super();
		listener = chatUserSelectListener;
		dialog = customDialog;
	}
}
