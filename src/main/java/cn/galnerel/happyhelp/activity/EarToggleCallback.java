/*
 * Applies the server's answer to an ear-mode toggle to the room screen. The type given at
 * construction says which way the request went: "1" turns reception of public room messages off
 * and "2" turns it on. Only a reply with status "1" changes the views; otherwise the server
 * message is shown.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.RequestTips;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开关耳朵模式网络请求回调
 */
class EarToggleCallback extends BaseResponseHandler {
    final CommonRoomActivity activity ;
    /**
     * Direction of the toggle the request asked for, "1" or "2". With any other value a successful
     * reply changes nothing.
     */
    private final String type ;
    EarToggleCallback(CommonRoomActivity roomActivity,Context context, boolean canDismissDialog,String ear_type){
        super(context, canDismissDialog);
        activity =roomActivity;
        type = ear_type;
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
                    // Type "1": the ear icon is deselected and avatar editing is turned off. The
                    // group layout fades in showing the member count, so 5 users in roomUsers
                    // gives "5人".
                    if (type.equals("1")) {
                        // earIcon's selected state is the ear switch that RoomUserMessageHandler
                        // reads; selected means receiving.
                        activity.earIcon.setSelected(false);
                        activity.avatarShowView.setAdapterEditable(false);
                        activity.groupLayout.setVisibility(View.VISIBLE);
                        activity.groupLayout.startAnimation(activity.fadeIn);
                        activity.groupNumText.setText(new StringBuilder().append(activity.roomUsers.size()).append("人")
                                .toString());
                        ToastUtil.showColoredToast(activity.context, "不再接收公共房间信息", false,
                                activity.getResources().getColor(R.color.color_red));
                        MobclickAgent.onEvent(activity.context, "K_CLOSE_EAR");
                        EventTimer.startEvent(activity.context, "K_CLOSE_EAR");
                    } else if (type.equals("2")) {
                        activity.earIcon.setSelected(true);
                        activity.avatarShowView.setAdapterEditable(true);
                        // Clears the fade-in attached by the type "1" branch before the layout is
                        // hidden.
                        activity.groupLayout.setAnimation(null);
                        activity.groupLayout.setVisibility(View.GONE);
                        activity.updateNewMessageIcon(1);
                        ToastUtil.showColoredToast(activity.context, "正在接收公共房间信息", true,
                                activity.getResources().getColor(R.color.color_green));
                        MobclickAgent.onEvent(activity.context, "K_OPEN_EAR");
                        EventTimer.startEvent(activity.context, "K_OPEN_EAR");
                    }
                } else {
                    ToastUtil.showToast(activity.context, message, false);
                }
            } catch (JSONException e) {
                Logger.error("CommonRoomActivity", "json解析错误" + e.toString());
                RequestTips.showRequestFailed(activity.context);
            }
        }
    }

    @Override
    public void failure(Throwable error, String content) {
        RequestTips.showRequestFailed(activity.context);
    }
}
