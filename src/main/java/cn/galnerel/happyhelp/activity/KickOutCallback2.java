/*
 * Handles the server reply to a request that kicks one user out. On a JSON reply with status "1",
 * the user is removed from the avatar view and userList is replaced with what removeUser returns.
 * If that user was the current receiver, the first remaining user is selected. Both branches toast
 * the server's message, and success also records an analytics event and starts its timer.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.RoomUserBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class KickOutCallback2 extends BaseResponseHandler {
	final MajorRoomActivity activity;
	/**
	 * Hhpid of the user being removed, compared with receiverId after removal.
	 */
	private final String userId;


    KickOutCallback2(MajorRoomActivity activity,Context context, boolean showProgress, String userId) {
        super(context, showProgress);
		this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void success(String content) {

        if (!TextUtils.isEmpty(content)) {
            Logger.info("MajorRoomActivity",content);

            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(content);
                String status = jsonObj.getString("status");
                // getString throws when status or message is missing, which lands in the
                // JSONException catch with only a log line and no toast.
                if (!TextUtils.isEmpty(status) && status.equals("1")) {
                    activity.userList = activity.avatarView.removeUser(userId);
                    // Example: removing the current receiver with two users left selects the user
                    // now at index 0. A null or empty list selects nobody.
                    if (userId.equals(activity.receiverId) && activity.userList != null && activity.userList.size() != 0) {
                        activity.avatarView.selectUser(activity.userList.get(0).getHhpid(), activity.userList.get(0).getName());
                    }

                    CustomToast.showToast(activity.context, jsonObj.getString("message"), true);
                    MobclickAgent.onEvent(activity.context, "N_KICK_OUT_PEOPLE");
                    EventTimer.startEvent(activity.context, "N_KICK_OUT_PEOPLE");
                } else {
                    CustomToast.showToast(activity.context, jsonObj.getString("message"), false);
                }
            } catch (JSONException e1) {
                Logger.error("MajorRoomActivity",
                        "踢人json解析错误" + e1.toString());
            }
        } else {
            // An empty body gets its own toast, distinct from a failed request.
            ToastUtil.showEmptyResult(activity.context);
        }
    }

    @Override
    public void failure(Throwable error, String content) {
        ToastUtil.showRequestFailed(activity.context);
    }
}
