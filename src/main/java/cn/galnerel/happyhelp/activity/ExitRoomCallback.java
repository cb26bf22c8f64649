/*
 * Handles the reply to leaving the room. Status "1" shows the message, dismisses the dialog passed
 * in and finishes the room activity. It also records K_EXIT_ROOM with both MobclickAgent and
 * EventTimer. Other statuses show the message and keep the room open. An empty reply gives the
 * empty-response tip, and a failed request gives the request-failed tip.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.RequestTips;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出房间网络请求回调
 */
class ExitRoomCallback extends BaseResponseHandler {
    final CommonRoomActivity activity ;
    /**
     * Confirmation dialog that started the exit. It is dismissed only on success, so a refused
     * exit leaves it on screen.
     */
    private final Dialog dialog ;
    ExitRoomCallback(CommonRoomActivity roomActivity,Context context, boolean canDismissDialog,Dialog d){
        super(context, canDismissDialog);
        activity =roomActivity;
        dialog =d;
    }
    @Override
    public void success(String response) {
        Logger.info("CommonRoomActivity", response);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                String status = object.getString("status");
                // A missing status or message throws JSONException, which is logged; the dialog
                // and room stay as they are.
                String message = object.getString("message");
                if ("1".equals(status)) {
                    ToastUtil.showToast(activity.context, message, true);
                    dialog.dismiss();
                    activity.finish();
                    MobclickAgent.onEvent(activity.context, "K_EXIT_ROOM");
                    EventTimer.startEvent(activity.context, "K_EXIT_ROOM");
                } else {
                    ToastUtil.showToast(activity.context, message, false);
                }
            } catch (JSONException e) {
                Logger.error("CommonRoomActivity", "退出房间json解析错误" + e.toString());
            }
        } else {
            RequestTips.showEmptyResponse(activity.context);
        }
    }

    @Override
    public void failure(Throwable error, String content) {
        RequestTips.showRequestFailed(activity.context);
    }
}
