/*
 * Confirms a change to whether the user's location is public. The callback keeps no record of the
 * direction. On status "1" it reads the address icon's current selected state and flips it, so the
 * icon must still show the old state when the reply arrives. Other statuses show the server
 * message.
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
 * 是否公开自己的位置网络请求回调
 */
class LocationToggleCallback extends BaseResponseHandler {
    final CommonRoomActivity activity ;
    LocationToggleCallback(CommonRoomActivity roomActivity,Context context, boolean canDismissDialog){
        super(context, canDismissDialog);
        activity =roomActivity;
    }
    @Override
    public void success(String response) {
        Logger.info("CommonRoomActivity", response);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                String status = object.getString("status");
                String message = object.getString("message");
                if ("1".equals(status)) {
                    // A selected icon is turned off and records K_UNPUBLICIZED_LOCATION without a
                    // toast. An unselected icon is turned on, shows the message and records
                    // K_PUBLIC_MY_LOCATION.
                    if (activity.addressIcon.isSelected()) {
                        activity.addressIcon.setSelected(false);
                        MobclickAgent.onEvent(activity.context, "K_UNPUBLICIZED_LOCATION");
                        EventTimer.startEvent(activity.context, "K_UNPUBLICIZED_LOCATION");
                    } else {
                        activity.addressIcon.setSelected(true);
                        ToastUtil.showToast(activity.context, message, true);
                        MobclickAgent.onEvent(activity.context, "K_PUBLIC_MY_LOCATION");
                        EventTimer.startEvent(activity.context, "K_PUBLIC_MY_LOCATION");
                    }
                } else {
                    ToastUtil.showToast(activity.context, message, false);
                }
            } catch (JSONException e) {
                Logger.error("CommonRoomActivity", "是否公开自己的位置json解析错误" + e.toString());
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
