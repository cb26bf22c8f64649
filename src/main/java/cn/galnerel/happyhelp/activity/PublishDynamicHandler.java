/*
 * Receives what codes from the publish flow on the thread that owns this Handler and updates the
 * activity's UI to match. Code 12 shows the loading dialog and 13 hides it. Code 15 only toasts
 * draftText and 17 shows the data-error prompt. Code 14 completes a publish, and any other code is
 * ignored.
 */
package cn.galnerel.happyhelp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.PromptUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Message handler for the publish-dynamic activity.
 * Shows or hides the loading dialog, processes upload success/failure,
 * and sends a refresh broadcast for the dynamic page.
 */
class PublishDynamicHandler extends Handler {

    final PublishDynamicActivity activity;

    PublishDynamicHandler(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 12:
                // Show the loading dialog spinner.
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.show();
                }
                break;
            case 13:
                // Hide the loading dialog if it is currently showing.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                break;
            case 15:
                // Shows the same draftText message as the success path, but leaves the page open.
                ToastUtil.showToast(activity.context, activity.draftText, false);
                break;
            // Success path: media counters reset and RESULT_OK is set before finish, so the
            // launching activity receives it.
            case 14: {
                // Reset the publish scope back to "all".
                activity.settings.setPublishScope(0);
                ToastUtil.showToast(activity.context, activity.draftText, true);
                MediaCache.resetCounters();
                activity.setResult(Activity.RESULT_OK);

                // The dynamicSendPage extra decides which analytics event to log,
                // "dynamicFromMyLife" or "dyanmicFromFriendCircle"; any other or missing value
                // logs nothing.
                String value = activity.getIntent().getStringExtra("dynamicSendPage");
                if (!TextUtils.isEmpty(value) && value.equals("dynamicFromMyLife")) {
                    MobclickAgent.onEvent(activity.context, "P_MY_LIFE_SEND_DYNMIC");
                    EventTimer.startEvent(activity.context, "P_MY_LIFE_SEND_DYNMIC");
                } else if (!TextUtils.isEmpty(value) && value.equals("dyanmicFromFriendCircle")) {
                    MobclickAgent.onEvent(activity.context, "P_SEND_DYNMIC");
                    EventTimer.startEvent(activity.context, "P_SEND_DYNMIC");
                }

                // The local refreshDynamicPage broadcast tells receivers in this app to reload the
                // dynamic list.
                Intent intent = new Intent("refreshDynamicPage");
                LocalBroadcastManager.getInstance(activity.context).sendBroadcast(intent);
                activity.finish();
                break;
            }
            case 17:
                PromptUtil.showDataError(activity.context);
                break;
        }
    }
}
