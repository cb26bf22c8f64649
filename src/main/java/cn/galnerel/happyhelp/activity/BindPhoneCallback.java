/*
 * Handles the server reply to a phone-binding request made from SettingPwdActivity, turning the
 * JSON body into settings changes and toasts. When the status is "1", a non-empty "phonenum"
 * inside "info" is saved to the activity's settings and the activity closes. An analytics event is
 * then recorded and the server message is shown as a success. Any other status shows the message
 * as a failure, and transport failures are split by whether the network is available.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneCallback extends BaseResponseHandler {
    final SettingPwdActivity activity;

    BindPhoneCallback(SettingPwdActivity settingPwdActivity, Context context, boolean loadingCancelable) {
        super(context, loadingCancelable);
        this.activity = settingPwdActivity;
    }

    public void success(String responseString) {
        Logger.info("SettingPwdActivity", "手机号绑定：" + responseString);
        // A null or empty body is treated as a load failure and is never parsed.
        if (TextUtils.isEmpty(responseString)) {
            ToastHelper.showLoadFailed(this.activity.context);
            return;
        }
        try {
            JSONObject json = new JSONObject(responseString);
            // A reply with no "status" key produces neither a toast nor a state change.
            if (json.has("status")) {
                String status = JsonUtils.optString(json, "status");
                String msg = JsonUtils.optString(json, "message");
                if ("1".equals(status)) {
                    JSONObject infoObj = JsonUtils.optJSONObject(json, "info");
                    if (infoObj.has("phonenum")) {
                        String telNum = JsonUtils.optString(infoObj, "phonenum");
                        // The activity closes only when a number came back; otherwise it stays
                        // open but still shows the success toast below.
                        if (!TextUtils.isEmpty(telNum)) {
                            this.activity.settings.setPhoneNum(telNum);
                            this.activity.finish();
                        }
                    }
                    // The analytics event and its timer run for every status-"1" reply, whether or
                    // not a number was stored.
                    MobclickAgent.onEvent(this.activity.context, "A_BOUND_PHONE");
                    EventTimer.startEvent(this.activity.context, "A_BOUND_PHONE");
                    ToastUtil.showToast(this.activity.context, msg, true);
                    return;
                }
                ToastUtil.showToast(this.activity.context, msg, false);
            }
        } catch (JSONException e) {
            // A malformed reply is printed and reported to the user as a load failure.
            e.printStackTrace();
            ToastHelper.showLoadFailed(this.activity.context);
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
