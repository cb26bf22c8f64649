/*
 * Submit handler for registration. It needs a non-empty verification code and the agreement box
 * checked. When the "TYPE" extra is "BindTel", it forwards phone, code, letter code and country
 * code to SettingPwdActivity and finishes. Otherwise it calls createHhpid with the code.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fct.android.util.ToastHelper;

class RegisterSubmitListener implements View.OnClickListener {
	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}

	final RegisterActivity activity;

	@Override
	public void onClick(View v) {
		activity.phoneNumber = activity.phoneEdit.getText().toString().trim();// 获取手机号码输入框的内容
		String type = activity.getIntent().getStringExtra("TYPE");
		String verifyCode = activity.codeEdit.getText().toString().trim();// 获取验证码输入框的内容
		// The empty-code check comes first, so an empty code with the box unchecked shows only the
		// code toast.
		if (!TextUtils.isEmpty(verifyCode) && activity.agreeCheckBox.isChecked()) {
			// A null or empty TYPE takes the createHhpid path.
			if (!TextUtils.isEmpty(type) && type.equals("BindTel")) {
				Intent intent = new Intent(activity, SettingPwdActivity.class);
				intent.putExtra("TYPE", activity.getIntent()
						.getStringExtra("TYPE"));
				intent.putExtra("phonenum", activity.phoneNumber);
				intent.putExtra("numcode", verifyCode);
				intent.putExtra("lettercode", activity.letterCode);
				intent.putExtra("countrynum", activity.countryCode);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.createHhpid(verifyCode);
			}
		} else {
			if (TextUtils.isEmpty(verifyCode)) {
				ToastHelper.show(activity.context, "请输入验证码");
			} else {
				if (!activity.agreeCheckBox.isChecked()) {
					ToastHelper.show(activity.context, "请认真阅读用户注册协议");
				}
			}
		}
	}
}
