/*
 * Handles the server reply to a create-group request from CreateGroupActivity. The body is read as
 * a JSON object with "status" and "message". Status "1" logs the event to both MobclickAgent and
 * EventTimer, shows the message as a success toast, and sends a local "refreshMyGroupPage"
 * broadcast. It then closes the activity with RESULT_OK. Any other status shows the message as an
 * error toast. An empty or non-JSON body shows a generic data error.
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

class CreateGroupCallback extends BaseResponseHandler {

    CreateGroupCallback(final CreateGroupActivity createGroupActivity,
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
                // Only the exact string "1" counts as success, so a missing or differently typed
                // status falls to the error toast.
                String status = JsonUtils.getString(jsonObject, "status");
                String message = JsonUtils.getString(jsonObject, "message");
                if ("1".equals(status)) {
                    MobclickAgent.onEvent(activity.context, "P_CREAT_GROUP");
                    EventTimer.onEvent(activity.context, "P_CREAT_GROUP");
                    CustomToast.showToast(activity.context, message, true);
                    // The broadcast goes through LocalBroadcastManager, so it reaches only
                    // receivers in this app process that registered for the "refreshMyGroupPage"
                    // action.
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
                // This also covers a body that is not a JSON object, such as plain text. In that
                // case nothing is logged to analytics and the activity stays open.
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
        // The network check only chooses which toast appears. The activity stays open so the user
        // can submit again.
        if (!AppUtils.isNetworkAvailable(activity.context))
            ToastUtil.showNoNetwork(activity.context);
        else
            ToastUtil.showRequestFailed(activity.context);
    }

    final CreateGroupActivity activity;
}
