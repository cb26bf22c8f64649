/*
 * Handles the server reply to account registration from SettingPwdActivity. The body is parsed
 * with Gson into a BaseDataBean, using UserInfoTypeToken to supply the generic type. When the
 * status is "1", it shows the message and logs an analytics event, and after one second it runs
 * RegisterRedirectTask with the same account and password. Other statuses show the server message
 * as an error, and transport failures are split by network availability.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

class RegisterCallback extends BaseResponseHandler {
    final SettingPwdActivity activity;
    private final String account;
    private final String password;

    RegisterCallback(SettingPwdActivity settingPwdActivity, Context context, boolean loadingCancelable, String account, String password) {
        super(context, loadingCancelable);
        this.activity = settingPwdActivity;
        this.account = account;
        this.password = password;
    }

    public void success(String responseString) {
        Logger.info("SettingPwdActivity", responseString);
        if (TextUtils.isEmpty(responseString)) {
            ToastHelper.showLoadFailed(this.activity.context);
            return;
        }
        BaseDataBean baseDataBean = null;
        try {
            // A JsonSyntaxException leaves baseDataBean null, which falls into the load-failed
            // branch below.
            baseDataBean = (BaseDataBean) new Gson().fromJson(responseString, new UserInfoTypeToken(this).getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (baseDataBean == null) {
            ToastHelper.showLoadFailed(this.activity.context);
        } else if ("1".equals(baseDataBean.getStatus())) {
            ToastUtil.showToast(this.activity.context, baseDataBean.getMessage(), true);
            MobclickAgent.onEvent(this.activity.context, "B_REGISTER");
            EventTimer.startEvent(this.activity.context, "B_REGISTER");
            // The Handler is created on the thread running success(), so RegisterRedirectTask runs
            // on that thread's looper after 1000 ms.
            new Handler().postDelayed(new RegisterRedirectTask(this, this.account, this.password), 1000);
        } else {
            ToastUtil.showToast(this.activity.context, baseDataBean.getMessage(), false);
        }
    }

    public void failure(Throwable error, String content) {
        Logger.error("SettingPwdActivity", error.getMessage());
        // Offline and request errors are told apart so that the user sees the matching message.
        if (!NetworkUtil.isNetworkAvailable(this.activity.context)) {
            ToastHelper.showNetworkUnavailable(this.activity.context);
        } else {
            ToastHelper.showRequestFailed(this.activity.context);
        }
    }
}
