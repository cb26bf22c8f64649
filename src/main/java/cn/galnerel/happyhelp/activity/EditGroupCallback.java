/*
 * Handles the server reply to an edit-group request from CreateGroupActivity. It follows the
 * create flow but logs "P_EDIT_GROUP". On status "1", the message is shown as a success toast, a
 * local "refreshMyGroupPage" broadcast is sent, and the activity closes with RESULT_OK. Any other
 * status shows the server message as an error toast. An empty or non-JSON body shows a data error,
 * and request failures pick a toast based on network state.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.AppUtils;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.JsonUtils;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class EditGroupCallback extends BaseResponseHandler {

    EditGroupCallback(final CreateGroupActivity createGroupActivity,
                      Context context, boolean showDialog) {
        super(context, showDialog);
        activity = createGroupActivity;
    }

    @Override
    public void success(String response) {
        Logger.info("CreateGroupActivity", response);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Success requires the exact string "1". Any other value, including a missing
                // status, keeps the form open with the message as an error toast.
                String status = JsonUtils.getString(jsonObject, "status");
                String message = JsonUtils.getString(jsonObject, "message");
                if ("1".equals(status)) {
                    MobclickAgent.onEvent(activity.context, "P_EDIT_GROUP");
                    EventTimer.onEvent(activity.context, "P_EDIT_GROUP");
                    CustomToast.showToast(activity.context, message, true);
                    // This is the same action the create flow broadcasts, so one receiver can
                    // refresh the group list after either change.
                    Intent intent = new Intent("refreshMyGroupPage");
                    LocalBroadcastManager.getInstance(activity.context).sendBroadcast(
                            intent);
                    // RESULT_OK is set before finish() so the caller receives it.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    CustomToast.showToast(activity.context, message, false);
                }
            } catch (JSONException e) {
                // A body that is not a JSON object lands here and leaves the activity open.
                e.printStackTrace();
                ToastUtil.showDataError(activity.context);
            }
        } else {
            ToastUtil.showDataError(activity.context);
        }
    }

    @Override
    public void failure(Throwable error, String content) {
        Logger.warn("CreateGroupActivity", error.getMessage());
        // The network check only decides which toast the user sees.
        if (!AppUtils.isNetworkAvailable(activity.context))
            ToastUtil.showNoNetwork(activity.context);
        else
            ToastUtil.showRequestFailed(activity.context);
    }

    final CreateGroupActivity activity;
}
