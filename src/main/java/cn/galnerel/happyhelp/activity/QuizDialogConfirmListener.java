/*
 * OK action of the MajorQuizConfirmListener dialog. It closes the dialog, then calls
 * postNotAdmitMistake with the activity's activeRoomId as read at click time.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.view.CustomDialog;

class QuizDialogConfirmListener implements OnClickListener {
	final MajorQuizConfirmListener listener;
	private final CustomDialog dialog;

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		listener.activity.postNotAdmitMistake(listener.activity.activeRoomId);
	}

	QuizDialogConfirmListener(MajorQuizConfirmListener majorQuizConfirmListener, CustomDialog customDialog) {
		super();
		listener = majorQuizConfirmListener;
		dialog = customDialog;
	}
}
