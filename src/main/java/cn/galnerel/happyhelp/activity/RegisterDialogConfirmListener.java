/*
 * Confirm button of the phone confirmation dialog. It requests the code, closes the dialog and
 * starts the activity's countdown timer.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class RegisterDialogConfirmListener implements View.OnClickListener {
	RegisterDialogConfirmListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		activity.requestVerifyCode();// 获取验证码
		activity.confirmDialog.dismiss();
		activity.countDownTimer.start(); // 开始倒计时
	}
}
