/*
 * Cancel action of the MajorQuizConfirmListener dialog; it only dismisses the dialog, so no
 * request is posted for the room.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.view.CustomDialog;

class QuizDialogDismissListener implements OnClickListener {
	final MajorQuizConfirmListener listener;
	private final CustomDialog dialog;

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

	QuizDialogDismissListener(MajorQuizConfirmListener majorQuizConfirmListener, CustomDialog customDialog) {
		super();
		listener = majorQuizConfirmListener;
		dialog = customDialog;
	}
}
