/*
 * Handles the server reply to a follow request from PersonalInfoActivity. Status "1" marks the
 * user as followed, switches the button label to the unfollow text and records an analytics event;
 * any other status marks them unfollowed. The toast text comes from the reply's message field.
 * Empty replies and transport failures only show an error toast and leave isFocus and the label
 * unchanged.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;

class AttentionCallback extends BaseResponseHandler {
    final PersonalInfoActivity activity;

    AttentionCallback(PersonalInfoActivity activity, Context context, boolean isLoading) {
        super(context, isLoading);
        this.activity = activity;
    }

    @Override
    public void success(String responseStr) {
        Logger.info("PersonalInfoActivity", responseStr);
        if (!TextUtils.isEmpty(responseStr)) {
            try {
                JSONObject json = new JSONObject(responseStr);
                // getString throws when status or message is missing, so such a reply lands in the
                // catch below and changes nothing on screen.
                String status = json.getString("status");
                String message = json.getString("message");
                if ("1".equals(status)) {
                    activity.isFocus = "1";
                    activity.attentionTv.setText("取消关注");
                    ToastUtil.showToast(activity.context, message, true);

                    MobclickAgent.onEvent(activity.context, "D_INFO_ATTENTION");
                    EventTimer.startEvent(activity.context, "D_INFO_ATTENTION");
                } else {
                    activity.isFocus = "0";
                    activity.attentionTv.setText("关注");
                    ToastUtil.showToast(activity.context, message, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastHelper.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable error, String content) {
        Logger.warn("PersonalInfoActivity", error.getMessage());
        // The toast depends on current connectivity: with no network it shows the offline hint,
        // otherwise it reports a server error.
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastHelper.showNoNetwork(activity.context);
        } else {
            ToastHelper.showServerError(activity.context);
        }
    }
}
