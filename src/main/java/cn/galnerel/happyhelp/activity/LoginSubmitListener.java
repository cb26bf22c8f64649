/*
 * Validates the account form and starts a login with type 3. The network is checked first. Then
 * the trimmed account and password are stored on the activity, where LoginResultCallback later
 * reads them to save the credentials.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.ToastHelper;

class LoginSubmitListener implements android.view.View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(activity.context)) {
            activity.userName = activity.accountEdit.getText().toString().trim();
            activity.password = activity.passwordEdit.getText().toString().trim();
            // Either field empty after trimming stops the request; e.g. a password of only spaces
            // counts as empty.
            if (TextUtils.isEmpty(activity.userName)
                    || TextUtils.isEmpty(activity.password)) {
                ToastUtil.show(activity.context,
                        "用户名或密码不能为空", false);
            } else {
                activity.requestLogin(3,
                        activity.userName, activity.password);
            }
        } else {
            ToastHelper.showNoNetwork(activity.context);
        }
    }
}
