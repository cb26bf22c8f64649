package cn.galnerel.happyhelp.activity;

import android.view.View;
import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.view.ToastView;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房主结束事件网络回调
 */
class ShutEventCallback extends BaseResponseHandler {
    final MajorRoomActivity activity;
    private final String roomId;

    ShutEventCallback(MajorRoomActivity majorRoomActivity, Context context, boolean showDialog, String id) {
        super(context, showDialog);
        this.activity = majorRoomActivity;
        this.roomId = id;
    }

    /**
     * Only status "1" counts as success. The user is then dropped from the avatar view; if no
     * users remain, the adapter is cleared and the report buttons are hidden.
     */
    public void success(String response) {

        if (!TextUtils.isEmpty(response)) {
            Logger.info("MajorRoomActivity", response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = JsonUtils.optString(jsonObject, "status");
                String msg = JsonUtils.optString(jsonObject, "message");

                if ((!TextUtils.isEmpty(status)) && (status.equals("1"))) {
                    ToastView.showToast(this.activity.context, msg, true);
                    this.activity.avatarView.kickUser(this.roomId);

                    // userList is read as last assigned elsewhere; the result of kickUser is not
                    // stored into it here.
                    if ((this.activity.userList == null) || (this.activity.userList.size() == 0)) {
                        this.activity.adapter.clearItems();
                        this.activity.reportBottomButtonLayout.setVisibility(View.GONE);
                    }

                } else {
                    ToastView.showToast(this.activity.context, msg, false);
                }

            } catch (JSONException e) {
                // A malformed body is only logged; no toast is shown in that case.
                Logger.debug("MajorRoomActivity", "专业房间房主直接结束事件json解析错误" + e.toString());
            }

        } else {
            ToastUtil.showDataError(this.activity.context);
        }
    }

    public void failure(Throwable throwable, String response) {
        // Every failure shows the same request-failed toast, with no connectivity check.
        ToastUtil.showRequestFailed(this.activity.context);
    }
}
