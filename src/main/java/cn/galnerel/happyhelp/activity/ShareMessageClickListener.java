/*
 * Shares a post by SMS from ShareActivity. It closes the share screen and logs an analytics event
 * whose name depends on the application's user id. It then calls notifyPreviousPage and hands the
 * post's content message to NetworkUtil.sendSms.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.umeng.analytics.MobclickAgent;

class ShareMessageClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareMessageClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
        if ("1".equals(((HHApplication) this.activity.context.getApplicationContext()).getAppUserId())) {
            MobclickAgent.onEvent(this.activity.context, "J_MESSAGE_SHARE");
            EventTimer.startEvent(this.activity.context, "J_MESSAGE_SHARE");
        } else if ("0".equals(((HHApplication) this.activity.context.getApplicationContext()).getAppUserId())) {
            MobclickAgent.onEvent(this.activity.context, "P_SHARE_TO_MESSAGE");
            EventTimer.startEvent(this.activity.context, "P_SHARE_TO_MESSAGE");
        } else if (!("3".equals(((HHApplication) this.activity.context.getApplicationContext()).getAppUserId()) || !"4".equals(((HHApplication) this.activity.context.getApplicationContext()).getAppUserId()))) {
            MobclickAgent.onEvent(this.activity.context, "Q_SHARE_TO_MESSAGE");
            EventTimer.startEvent(this.activity.context, "Q_SHARE_TO_MESSAGE");
        }
        this.activity.notifyPreviousPage();
        NetworkUtil.sendSms(this.activity.context, this.activity.shareContent.getContentMsg());
    }
}
