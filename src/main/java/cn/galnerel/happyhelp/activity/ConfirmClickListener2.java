/*
 * Confirm button of a dialog in InputQuestionActivity: it closes the dialog, then submits the
 * question with the stored value. The remind page posts to the remind-creation endpoint, and every
 * other page posts to the room-creation one.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class ConfirmClickListener2 implements View.OnClickListener {

	final InputQuestionActivity activity;

	private final CustomDialog dialog;
	private final String value;

	ConfirmClickListener2(InputQuestionActivity activity, CustomDialog dialog,
			String value) {
		this.activity = activity;
		this.dialog = dialog;
		this.value = value;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if ("remindActivity".equals(activity.pageType)) {
			String url = "http://api.example/index.php?m=room&c=remind&a=create_remind";
			activity.submitQuestion(url, value);
		} else {
			String url = "http://api.example/index.php?m=app&c=index&a=create_room";
			activity.submitQuestion(url, value);
		}
	}

}
