/*
 * Handles the server reply to the system-thank request. On status "1" it records the system-thank
 * analytics event and timer, shows the message as a positive toast, closes the dialog and finishes
 * the activity. Any other non-empty status shows the message as a negative toast and keeps the
 * dialog open. An empty body or a network failure gets a generic toast, and malformed JSON is only
 * logged.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.HintToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class SystemThankCallback extends BaseResponseHandler {
    final MajorQuizRoomActivity activity;
    private final CustomDialog dialog;

    SystemThankCallback(MajorQuizRoomActivity majorQuizRoomActivity, Context context, boolean showLoading, CustomDialog customDialog) {
        super(context, showLoading);
        this.activity = majorQuizRoomActivity;
        this.dialog = customDialog;
    }

    @Override // cn.galnerel.happyhelp.net2.BaseResponseHandler
    public void success(String response) {
        String message;
        String status;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                status = jsonObject.getString("status");
                // Both keys are read with getString, which throws when a key is absent. A status
                // "1" reply without "message" is therefore only logged, and nothing closes.
                message = jsonObject.getString("message");
                if (!TextUtils.isEmpty(status) && status.equals("1")) {
                    // The event and timer fire only on status "1", so thanks that fail are not
                    // counted.
                    MobclickAgent.onEvent(this.activity.context, "N_SOLVE_EVENT_SYSTEM_THANK");
                    EventTimer.startEvent(this.activity.context, "N_SOLVE_EVENT_SYSTEM_THANK");
                    HintToast.showToast(this.activity.context, message, true);
                    this.dialog.dismiss();
                    this.activity.finish();
                } else if (!TextUtils.isEmpty(status)) {
                    HintToast.showToast(this.activity.context, message, false);
                }
            } catch (JSONException e) {
                Logger.d("MajorQuizActivity", "解决时间系统答谢json解析错误" + e.toString());
            }
        } else {
            ToastUtil.showEmptyResult(this.activity.context);
        }
    }

    @Override // cn.galnerel.happyhelp.net2.BaseResponseHandler
    public void failure(Throwable error, String responseStr) {
        ToastUtil.showRequestFailed(this.activity.context);
    }
}
