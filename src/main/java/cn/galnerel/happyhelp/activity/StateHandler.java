/*
 * Reacts to submit-progress messages of type 40 that SubmitCallback posts through eventHub. The
 * what value is the step: 1 start, 2 finish, 3 success, 4 error, and 5 calls onSubmitSuccess. It
 * drives the loading dialog and the submit button. On success it either offers a share dialog or
 * goes straight to onSubmitSuccess.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.ToastUtil;

class StateHandler implements MessageCallback {

	final InputQuestionActivity activity;

	StateHandler(InputQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(int msgType, int what, Object data) {
		if (msgType == 40) {
			switch (what) {
			// 开始执行任务
			case 1:
				if (activity.loadingDialog != null) {
					activity.loadingDialog.show();
				}
				// The button is disabled at start, and only the error step enables it again, so
				// after success it stays off.
				activity.commitButton.setEnabled(false);
				break;
			// 任务结束
			case 2:
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				break;
			// 任务执行成功
			case 3:
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
				ToastUtil
						.showToast(activity.context, activity.successMessage, true);
				// 分享状态
				if ("1".equals(activity.draftTitle)) {
					CustomDialog dialog = new CustomDialog(activity.context);
					if (dialog != null) {
						dialog.setTitle(activity.draftContent);
						dialog.setInputVisible(false);
						dialog.setLeftButtonText(R.string.hh_cancel);
						dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
						dialog.setRightButtonText(R.string.hh_share);
						dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
						CancelClickListener2 cancelListener = new CancelClickListener2(
								this, dialog);
						dialog.setLeftButtonListener(cancelListener);
						ShareClickListener shareListener = new ShareClickListener(
								this, dialog);
						dialog.setRightButtonListener(shareListener);
						dialog.show();
					}
				} else {
					activity.onSubmitSuccess();
				}
				break;
			// 任务执行错误
			case 4:
				// successMessage holds the server message for either outcome, so here it carries
				// the error text.
				ToastUtil.showToast(activity.context, activity.successMessage,
						false);
				activity.commitButton.setEnabled(true);
				break;
			case 5:
				activity.onSubmitSuccess();
				break;
			default:
				break;
			}
		}
	}
}
