/*
 * Checks the trimmed phone number on FindPwdFirstActivity before asking for confirmation. A
 * non-empty number that passes NetworkUtil.isPhoneNumber is put into the dialog title and the
 * dialog is shown. A non-empty invalid number gets a format-error toast, and an empty field gets
 * an empty-number toast.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.ToastHelper;

class NextStepClickListener implements View.OnClickListener {

    final FindPwdFirstActivity activity;

    NextStepClickListener(FindPwdFirstActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String phoneNum = activity.phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNum) && NetworkUtil.isPhoneNumber(phoneNum)) {
            activity.dialog.setTitle("您输入的" + phoneNum + "号码将用于接收短信验证码，请确认");
            activity.dialog.show();
        } else if (!TextUtils.isEmpty(phoneNum) && !NetworkUtil.isPhoneNumber(phoneNum)) {
            ToastHelper.showText(activity.context, "手机号码格式不正确");
        } else {
            ToastHelper.showText(activity.context, "手机号不能为空");
        }
    }
}
