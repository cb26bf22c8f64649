/*
 * Handles the server reply to a password-change request from ModifyPwdActivity. The body is parsed
 * with Gson into a BaseDataBean; status "1" stores the confirmed new password in settings, queues
 * AutoLoginTask on the application thread pool, records an analytics event, shows the server
 * message and closes the screen. Any other status shows the server message as a failure toast,
 * while an empty or unparseable reply shows a generic data error. Transport failures tell
 * no-network apart from a failed request.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastView;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

/**
 * 密码修改网络回调
 */
class ChangePwdCallback extends BaseResponseHandler
{
    final ModifyPwdActivity activity;

    ChangePwdCallback(ModifyPwdActivity modifyPwdActivity, Context context, boolean showDialog)
    {
        super(context, showDialog);
        this.activity = modifyPwdActivity;
    }

    public void success(String response)
    {
        Logger.info("ModifyPwdActivity", response);

        if (!TextUtils.isEmpty(response))
        {
            BaseDataBean bean = null;
            try
            {
                // The TypeToken subclass supplies the generic type BaseDataBean<String>; a
                // JsonSyntaxException is swallowed, so bean stays null and falls into the
                // data-error branch.
                bean = new Gson().fromJson(response, new ChangePwdTypeToken(this).getType());
            }
            catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }

            if (bean == null)
            {
                ToastUtil.showDataError(this.activity.context);
            }
            else if ("1".equals(bean.getStatus()))
            {
                this.activity.settings.setPassword(this.activity.newPwdConfirmEdit.getText().toString());
                ((HHApplication) this.activity.getApplicationContext()).getThreadPool().execute(new AutoLoginTask(this.activity));
                MobclickAgent.onEvent(this.activity.context, "R_CHANGE_PAWORD");
                EventTimer.startEvent(this.activity.context, "R_CHANGE_PAWORD");
                ToastView.showToast(this.activity.context, bean.getMessage(), true);
                this.activity.finish();
            }
            else
            {
                ToastView.showToast(this.activity.context, bean.getMessage(), false);
            }

        }
        else
        {
            ToastUtil.showDataError(this.activity.context);
        }
    }

    public void failure(Throwable throwable, String response)
    {
        Logger.debug("ModifyPwdActivity", throwable.getMessage());

        // Connectivity is checked when the failure arrives, so a request that failed because the
        // device went offline reports no network instead of a generic failure.
        if (!NetworkUtil.isNetworkAvailable(this.activity.context))
        {
            ToastUtil.showNoNetwork(this.activity.context);
        }
        else
        {
            ToastUtil.showRequestFailed(this.activity.context);
        }
    }
}
