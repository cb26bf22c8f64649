/*
 * Checks the password form in SettingPwdActivity and starts the matching request. When the "TYPE"
 * extra is "BindTel", it checks only the two passwords and calls bindPhone. Otherwise it also
 * needs a nickname of at least two characters and calls registerAccount with the account and
 * verify code stored in settings. Each failed check shows one toast and sends nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.view.ToastUtil;

class SettingPwdSubmitClickListener implements View.OnClickListener {
    final SettingPwdActivity activity;

    SettingPwdSubmitClickListener(SettingPwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Both password fields are trimmed before comparing, so "abc " and "abc" count as equal.
        String pwd = this.activity.pwdEdit.getText().toString().trim();
        String pwdConfirm = this.activity.pwdConfirmEdit.getText().toString().trim();
        String nickName = this.activity.nickNameEdit.getText().toString().trim();
        String type = this.activity.getIntent().getStringExtra("TYPE");
        // A missing TYPE, or any value other than "BindTel", is handled as registration.
        if (TextUtils.isEmpty(type) || !type.equals("BindTel")) {
            String name = nickName.trim();
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdConfirm)) {
                ToastUtil.showToast(this.activity.context, "密码不能为空", false);
            } else if (pwd.equals(pwdConfirm)) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(this.activity.context, "昵称不能为空", false);
                } else if (TextUtils.isEmpty(name) || name.length() >= 2) {
                    this.activity.registerAccount(this.activity.settings.getLoginAccount(), pwd, pwdConfirm, nickName, this.activity.settings.getVerifyCode());
                } else {
                    ToastUtil.showToast(this.activity.context, "昵称不能小于两个字符", false);
                }
            } else {
                ToastUtil.showToast(this.activity.context, "两次输入的密码不一致，请重新输入", false);
            }
        } else if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdConfirm)) {
            ToastUtil.showToast(this.activity.context, "密码不能为空", false);
        } else if (pwd.equals(pwdConfirm)) {
            // Phone binding ignores the nickname field.
            this.activity.bindPhone(pwd, pwdConfirm);
        } else {
            ToastUtil.showToast(this.activity.context, "两次输入的密码不一致，请重新输入", false);
        }
    }
}
