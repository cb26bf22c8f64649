/*
 * Shares the current content to QQ from ShareActivity. It first records an analytics event chosen
 * by the app user id kept on the application object, then calls shareToQQ2 with the QQ text and
 * image URL.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class QqShareClickListener implements View.OnClickListener {
    final ShareActivity shareActivity;

    QqShareClickListener(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        // Values "1", "0" and "4" each log their own event name through both MobclickAgent and
        // EventTimer; "3" and any other value log nothing, and the share goes ahead either way.
        if ("1".equals(((HHApplication) shareActivity.context.getApplicationContext()).getAppUserId())) {
            MobclickAgent.onEvent(shareActivity.context, "J_SINA_SHARE");
            EventTimer.startEvent(shareActivity.context, "J_SINA_SHARE");
        } else if ("0".equals(((HHApplication) shareActivity.context.getApplicationContext()).getAppUserId())) {
            MobclickAgent.onEvent(shareActivity.context, "P_SHARE_TO_SINA");
            EventTimer.startEvent(shareActivity.context, "P_SHARE_TO_SINA");
        } else if ("3".equals(((HHApplication) shareActivity.context.getApplicationContext()).getAppUserId())) {
            // 类型3不统计
        } else if ("4".equals(((HHApplication) shareActivity.context.getApplicationContext()).getAppUserId())) {
            MobclickAgent.onEvent(shareActivity.context, "Q_SHARE_TO_SINA");
            EventTimer.startEvent(shareActivity.context, "Q_SHARE_TO_SINA");
        }
        // Runs for every id value, after the event branch, using the text and image URL held in
        // shareActivity.shareContent.
        shareActivity.shareToQQ2(shareActivity.shareContent.getContentQq(), shareActivity.shareContent.getImgUrl());
    }
}
