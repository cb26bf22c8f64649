/*
 * Handles the server reply to resolving a thank in SelfThankActivity. Status "1" plays the coin
 * sound, shows the message as a success toast, records the "K_SLOVE_SELF_THANK" event when type is
 * "0", and closes the activity. Other statuses show the message only when it is non-empty.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.galnerel.happyhelp.view.ToastUtil;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;

class SolveThankCallback extends BaseResponseHandler {

    final SelfThankActivity activity;
    /**
     * Set from the caller; it must be non-null, since success calls equals on it.
     */
    private final String    type;

    @Override
    public void success(String response) {
        Logger.info("selfThankActivity", response);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jobj = new JSONObject(response);
                // getString throws if "status" or "message" is missing. The catch only logs, so no
                // toast appears and the activity stays open.
                String status = jobj.getString("status");
                String message = jobj.getString("message");
                if ("1".equals(status)) {
                    activity.playCoinSound(1, 0);
                    ToastUtil.showToast(activity.context, message, true);
                    // The nested checks mean only "0" records the event: "1" and any other value
                    // skip it but still close the screen.
                    if (!type.equals("1")) {
                        if (type.equals("0")) {
                            MobclickAgent.onEvent(activity.context, "K_SLOVE_SELF_THANK");
                            EventTimer.onEvent(activity.context, "K_SLOVE_SELF_THANK");
                        }
                    }
                    activity.finish();
                } else {
                    // A failure reply with an empty message shows nothing at all.
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showToast(activity.context, message, false);
                    }
                }
            } catch (JSONException e) {
                Logger.debug("selfThankActivity", (new StringBuilder("json解析错误")).append(
                        e.toString()).toString());
            }
        } else {
            ToastHelper.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable throwable, String s) {
        Logger.debug("selfThankActivity", throwable.getMessage());
        if (!NetworkUtil.isNetworkAvailable(activity.context)) {
            ToastHelper.showNoNetwork(activity.context);
        } else {
            ToastHelper.showRequestFailed(activity.context);
        }
    }

    /**
     * The context and flag go to BaseResponseHandler; s becomes type.
     */
    SolveThankCallback(SelfThankActivity selfThankActivity, Context context, boolean flag, String s) {
        super(context, flag);
        activity = selfThankActivity;
        type = s;
    }
}
