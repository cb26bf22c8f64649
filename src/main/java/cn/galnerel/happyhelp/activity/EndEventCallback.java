/*
 * Handles the reply to the end-event request. With status "1" it dismisses the dialog passed in,
 * finishes the room activity and then shows the server message; other statuses show the message
 * only. An empty reply shows the empty-response tip, and a transport failure shows the
 * request-failed tip.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.RequestTips;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结束事件网络回调
 */
class EndEventCallback extends BaseResponseHandler {
    final CommonRoomActivity activity ;
    /**
     * Dialog that started the request, closed only once the server accepts.
     */
    private final Dialog dialog ;
    EndEventCallback(CommonRoomActivity roomActivity,Context context, boolean canDismissDialog,Dialog d){
        super(context, canDismissDialog);
        activity =roomActivity;
        dialog=d;
    }
    @Override
    public void success(String response) {
        Logger.info("CommonRoomActivity", response);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                // A reply lacking status or message throws JSONException. The catch logs it and
                // leaves the dialog open.
                String status = object.getString("status");
                String message = object.getString("message");
                if ("1".equals(status)) {
                    dialog.dismiss();
                    activity.finish();
                    ToastUtil.showToast(activity.context, message, true);
                } else {
                    ToastUtil.showToast(activity.context, message, false);
                }
            } catch (JSONException e) {
                Logger.error("CommonRoomActivity", "结束事件json解析错误" + e.toString());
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
