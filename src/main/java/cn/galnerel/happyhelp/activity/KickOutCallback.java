/*
 * Handles the reply to kicking a user from the room. On status "1" it removes the user from the
 * avatar view and takes the list that comes back as the new roomUsers. It also drops the user's
 * talking entries, shows the message and records K_KICK_OUT_PEOPLE. Otherwise it only shows the
 * message. Empty replies and failures get the matching tips.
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
 * 踢人，退出房间，网络请求回调
 */
class KickOutCallback extends BaseResponseHandler {
    final CommonRoomActivity activity ;
    /**
     * The hhpid of the user being kicked, taken from the constructor's user_name argument and
     * matched against both lists.
     */
    private final String hhpid ;
    KickOutCallback(CommonRoomActivity roomActivity,Context context, boolean canDismissDialog,String user_name){
        super(context, canDismissDialog);
        activity =roomActivity;
        hhpid = user_name;
    }
    @Override
    public void success(String response) {
        Logger.info("CommonRoomActivity", response);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject obj = new JSONObject(response);
                if ("1".equals(obj.getString("status"))) {
                    // The avatar view returns the updated list, which replaces roomUsers.
                    activity.roomUsers = activity.avatarShowView.removeUserById(hhpid);//删除用户
                    // Drops the kicked user from talkUsers.
                    // The i-- keeps the element that shifted into slot i from being skipped.
                    for (int i = 0; i < activity.talkingUsers.size(); i++) {
                        String is_talk = activity.talkingUsers.get(i).getIs_talk();
                        // Only entries flagged is_talk "1" with this hhpid are removed. With [A,
                        // A, B] all flagged, index 0 is removed twice and B stays.
                        if ("1".equals(is_talk) && hhpid.equals(activity.talkingUsers.get(i).getHhpid())) {
                            activity.talkingUsers.remove(i);
                            i--;
                        }
                    }
                    ToastUtil.showToast(activity.context, obj.getString("message"), true);
                    MobclickAgent.onEvent(activity.context, "K_KICK_OUT_PEOPLE");
                    EventTimer.startEvent(activity.context, "K_KICK_OUT_PEOPLE");
                } else {
                    ToastUtil.showToast(activity.context, obj.getString("message"), false);
                }
            } catch (JSONException e) {
                Logger.error("CommonRoomActivity", "踢人json解析错误" + e.toString());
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
