/*
 * Opens a titled dialog with cancel and OK buttons when clicked. Cancel only closes it, through
 * QuizDialogDismissListener. OK goes through QuizDialogConfirmListener, which posts the
 * not-admit-mistake request for the active room.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class MajorQuizConfirmListener implements OnClickListener {
	final MajorQuizRoomActivity activity;

	MajorQuizConfirmListener(MajorQuizRoomActivity majorQuizRoomActivity) {
		super();
		activity = majorQuizRoomActivity;
	}

	@Override
	public void onClick(View view) {
		final CustomDialog dialog = new CustomDialog(activity.context);
		dialog.showTitle(true);
		dialog.setInputVisible(false);
		dialog.setTitle("\u6211\u4EEC\u4F1A\u5C3D\u5FEB\u6838\u5B9E\uFF0C\u5E76\u4ECE\u4E25\u5904\u7406\n\u611F\u8C22\u60A8\u7684\u53CD\u9988");
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_cancel);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_ok);
		// Both listeners are set before show(), so each button works as soon as the dialog
		// appears.
		dialog.setLeftButtonListener(new QuizDialogDismissListener(this, dialog));
		dialog.setRightButtonListener(new QuizDialogConfirmListener(this, dialog));
		dialog.show();
	}
}
