/*
 * Handles the server reply to a collect request started from ShareActivity. A JSON body with
 * status "1" logs analytics, shows the server message as a success toast and sends a local refresh
 * broadcast. Any other status shows the message as a failure toast, and an empty body shows the
 * request-failed toast. The share activity is finished after every outcome, including transport
 * failure and malformed JSON.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class CollectResultCallback extends BaseResponseHandler {
    final ShareActivity shareActivity;

    CollectResultCallback(ShareActivity shareActivity, Context context, boolean optionalFailureToast) {
        super(context, optionalFailureToast);
        this.shareActivity = shareActivity;
    }

    @Override
    public void success(String rsp) {
        Logger.info("ShareActivity", rsp);
        if (!TextUtils.isEmpty(rsp)) {
            try {
                JSONObject ob = new JSONObject(rsp);
                String status = JsonUtils.optString(ob, "status");
                String message = JsonUtils.optString(ob, "message");
                // Only a status of exactly "1" counts as success; any other value, or a missing
                // one, shows the server message as a failure toast, e.g. status "0" with message
                // "x" toasts "x".
                if (!TextUtils.isEmpty(status) && status.equals("1")) {
                    MobclickAgent.onEvent(shareActivity.context, "P_COLLECT");
                    EventTimer.startEvent(shareActivity.context, "P_COLLECT");
                    ToastUtil.showToast(shareActivity.context, message, true);
                    // Local receivers registered for the refreshDynamicPage action are notified
                    // only after a successful collect.
                    Intent intent = new Intent("refreshDynamicPage");
                    LocalBroadcastManager.getInstance(shareActivity.context).sendBroadcast(intent);
                } else {
                    ToastUtil.showToast(shareActivity.context, message, false);
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed; no toast is shown, but the activity still
                // finishes below.
                e.printStackTrace();
            }
        } else {
            ToastHelper.showRequestFailed(shareActivity.context);
        }
        // Runs after every branch of success, so the share screen closes whether or not the
        // collect worked.
        shareActivity.finish();
    }

    @Override
    public void failure(Throwable error, String content) {
        shareActivity.finish();
    }
}
