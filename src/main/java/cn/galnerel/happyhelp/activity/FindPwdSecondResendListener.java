package cn.galnerel.happyhelp.activity;

import android.view.View;

final class FindPwdSecondResendListener implements View.OnClickListener {
	final FindPwdSecondActivity activity;

	FindPwdSecondResendListener(FindPwdSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Sets the countdown state (3 = resend) and restarts it. No request is sent here.
		activity.codeTimer.setState(3);
		activity.codeTimer.start();
	}
}
