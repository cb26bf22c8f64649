package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.view.HintToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RoomLeaveCallback extends BaseResponseHandler {
    final MajorQuizRoomActivity activity;

    RoomLeaveCallback(MajorQuizRoomActivity majorQuizRoomActivity, Context context, boolean showLoading) {
        super(context, showLoading);
        this.activity = majorQuizRoomActivity;
    }

    @Override // cn.galnerel.happyhelp.net2.BaseResponseHandler
    public void success(String response) {
        String message;
        String status;
        // An empty or null response shows the empty-result toast and keeps the activity open.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                status = jsonObject.getString("status");
                // Both keys must exist. If either is missing, a JSONException is only logged and
                // no toast appears.
                message = jsonObject.getString("message");
                // Status "1" closes the room with a positive toast. Any other non-empty status
                // shows the message as negative. An empty status shows nothing.
                if (!TextUtils.isEmpty(status) && status.equals("1")) {
                    HintToast.showToast(this.activity.context, message, true);
                    this.activity.finish();
                } else if (!TextUtils.isEmpty(status)) {
                    HintToast.showToast(this.activity.context, message, false);
                }
            } catch (JSONException e) {
                Logger.d("MajorQuizActivity", "未解决事件json解析错误" + e.toString());
            }
        } else {
            ToastUtil.showEmptyResult(this.activity.context);
        }
    }

    @Override // cn.galnerel.happyhelp.net2.BaseResponseHandler
    public void failure(Throwable error, String responseStr) {
        // The error and body are ignored, and the activity stays open.
        ToastUtil.showRequestFailed(this.activity.context);
    }
}
