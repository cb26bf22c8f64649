/*
 * Validates the three password fields of ModifyPwdActivity and starts the change request only when
 * they pass. Trimmed texts are written into the activity's password, newPassword and
 * confirmPassword fields, then checked in order: old password present, new password present,
 * confirmation present, new equal to confirmation. The first failing check shows its own toast and
 * stops; submitModifyPwd runs only when every check passes.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.view.ToastView;

class ModifyPwdSubmitListener implements View.OnClickListener
{
    final ModifyPwdActivity activity;

    ModifyPwdSubmitListener(ModifyPwdActivity modifyPwdActivity)
    {
        this.activity = modifyPwdActivity;
    }

    public void onClick(View view)
    {
        this.activity.password = this.activity.oldPwdEdit.getText().toString().trim();
        this.activity.newPassword = this.activity.newPwdEdit.getText().toString().trim();
        this.activity.confirmPassword = this.activity.newPwdConfirmEdit.getText().toString().trim();

        if (TextUtils.isEmpty(this.activity.password))
            ToastView.showToast(this.activity.context, "请输入旧密码", false);
        else if (TextUtils.isEmpty(this.activity.newPassword))
            ToastView.showToast(this.activity.context, "新密码不能为空", false);
        else if (TextUtils.isEmpty(this.activity.confirmPassword))
            ToastView.showToast(this.activity.context, "请输入确认密码", false);
        else if (!this.activity.newPassword.equals(this.activity.confirmPassword))
            ToastView.showToast(this.activity.context, "密码不一致，请重新输入", false);
        else
            this.activity.submitModifyPwd();
    }
}
