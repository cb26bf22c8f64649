/*
 * Validates the reset form before calling resetPassword. Checks run in order: the verification
 * code, then both passwords non-empty, then the two passwords equal. Only the first failing check
 * is reported as a toast.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import com.fct.android.util.ToastUtil;

final class FindPwdSecondSubmitListener implements View.OnClickListener {
	final FindPwdSecondActivity activity;

	FindPwdSecondSubmitListener(FindPwdSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String newPwd = activity.newPwdEdit.getText().toString();
		String okPwd = activity.okPwdEdit.getText().toString();
		// Only the code is trimmed; passwords are compared exactly as typed, so "abc " and "abc"
		// count as different.
		String lettercode = activity.codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(lettercode)) {
			ToastUtil.show(activity.context, "请输入验证码");
		} else {
			if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(okPwd)) {
				ToastUtil.show(activity.context, "密码不能为空");
			} else {
				if (!newPwd.equals(okPwd)) {
					ToastUtil.show(activity.context, "两次输入的密码不一致");
				} else {
					activity.resetPassword(lettercode, newPwd, okPwd);
				}
			}
		}
	}
}
