/*
 * Handles the reply to a stop-entry request. Status "1" shows the server message and sets the
 * activity's fullUserFlag to "1"; other statuses show the message only. Empty replies, JSON errors
 * and failed requests get the matching tips.
 */
package cn.galnerel.happyhelp.activity;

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
 * 是否允许停止进入回调
 */
class StopEnterCallback extends BaseResponseHandler {
    final CommonRoomActivity activity ;
    /**
     * The value the request was sent with. It only decides whether the K_STOP_IN_PEOPLE event is
     * recorded, which happens for "2".
     */
    private final String  type ;
    StopEnterCallback(CommonRoomActivity roomActivity,Context context, boolean canDismissDialog,String type2){
        super(context, canDismissDialog);
        activity =roomActivity;
        type =type2;
    }
    @Override
    public void success(String response) {
        Logger.info("CommonRoomActivity", response);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                // A missing status or message throws JSONException, so such a reply leaves
                // fullUserFlag unchanged and shows the request-failed tip.
                String status = object.getString("status");
                String message = object.getString("message");
                if ("1".equals(status)) {
                    ToastUtil.showToast(activity.context, message, true);
                    // The flag is set to "1" for every accepted reply, whatever type was sent.
                    activity.fullUserFlag = "1";
                    if ("2".equals(type)) {
                        MobclickAgent.onEvent(activity.context, "K_STOP_IN_PEOPLE");
                        EventTimer.startEvent(activity.context, "K_STOP_IN_PEOPLE");
                    }
                } else {
                    ToastUtil.showToast(activity.context, message, false);
                }
            } catch (JSONException e) {
                Logger.error("CommonRoomActivity", "停止进人json解析错误" + e.toString());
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
