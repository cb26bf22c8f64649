/*
 * Checks the phone field before a code can be requested. The confirmation dialog opens only for a
 * non-empty number that NetworkUtil.isValidPhone accepts.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastHelper;

/**
 * Checks the entered phone number and asks the user to confirm it
 */
class RegisterSendCodeListener implements View.OnClickListener {
	RegisterSendCodeListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		// The trimmed number is stored on the activity, so surrounding spaces are ignored and the
		// confirm path reuses it.
		activity.phoneNumber = activity.phoneEdit.getText().toString().trim();// 获取手机号码输入框的内容
		// There are three outcomes: a valid number opens the dialog titled with it, a non-empty
		// invalid number shows a format toast, and an empty field shows an empty-number toast.
		if (!TextUtils.isEmpty(activity.phoneNumber)
				&& NetworkUtil.isValidPhone(activity.phoneNumber)) {
			activity.confirmDialog.setTitle("您输入的" + activity.phoneNumber
					+ "号码将用于接收短信验证码，请确认");
			activity.confirmDialog.show();
		} else if (!TextUtils.isEmpty(activity.phoneNumber)
				&& !NetworkUtil.isValidPhone(activity.phoneNumber)) {
			ToastHelper.show(activity.context, "手机号码格式不正确");
		} else {
			ToastHelper.show(activity.context, "手机号不能为空");
		}
	}
}
