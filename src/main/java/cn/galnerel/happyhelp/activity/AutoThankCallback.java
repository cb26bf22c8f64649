/*
 * Handles the server reply to the request that marks an event solved with an automatic thank-you,
 * through BaseResponseHandler's success and failure hooks. A reply with status "1" does several
 * things: it shows the server message, closes the dialog passed in, records the K_SLOVE_AOTO_THANK
 * event and finishes the room activity. Any other status only shows the message.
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
 * 点击事件已解决自动答谢回调
 */
class AutoThankCallback extends BaseResponseHandler {
    final CommonRoomActivity activity ;
    /**
     * The dialog that started the request. It is dismissed only when the server accepts.
     */
    private final Dialog dialog ;
    AutoThankCallback(CommonRoomActivity roomActivity,Context context, boolean canDismissDialog,Dialog d){
        super(context, canDismissDialog);
        activity =roomActivity;
        dialog =d;
    }

    @Override
    public void success(String response) {
        // The raw reply is logged before parsing, so replies that cannot be parsed still show up
        // in the log.
        Logger.info("CommonRoomActivity", response);
        if (!TextUtils.isEmpty(response)) {
            try {
                // getString throws JSONException when status or message is missing. Such a reply
                // therefore ends in the catch and shows the request-failed tip.
                JSONObject object = new JSONObject(response);
                String status = object.getString("status");
                String message = object.getString("message");
                if ("1".equals(status)) {
                    ToastUtil.showToast(activity.context, message, true);
                    dialog.dismiss();
                    MobclickAgent.onEvent(activity.context, "K_SLOVE_AOTO_THANK");
                    EventTimer.startEvent(activity.context, "K_SLOVE_AOTO_THANK");
                    activity.finish();
                } else {
                    ToastUtil.showToast(activity.context, message, false);
                }
            } catch (JSONException e) {
                Logger.error("CommonRoomActivity", "事件已解决自动答谢json解析错误" + e.toString());
                RequestTips.showRequestFailed(activity.context);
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
