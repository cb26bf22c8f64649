/*
 * Dismisses the password dialog, then calls disbandGroup with the typed text. Empty text is passed
 * as "" only when settings report no login password; otherwise a toast asks for the password.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.view.ToastUtil;

class PasswordConfirmClickListener implements View.OnClickListener {
	final ControlGroupActivity activity;
	PasswordConfirmClickListener(ControlGroupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		String pwd = activity.confirmDialog.getInputText();
		if(!TextUtils.isEmpty(pwd)){
			activity.disbandGroup(pwd);
		}else{
			if(!activity.settings.hasLoginPassword()){
				activity.disbandGroup("");
			}else{
				ToastUtil.showToast(activity.context, "请输入登录密码", false);
			}
		}
	}
}
