/*
 * Logs a tap on the first major room to analytics. A logged-in user enters the room whose id
 * settings store as the first major room. A logged-out user gets the login/register dialog
 * instead.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.view.CustomDialog;

import com.umeng.analytics.MobclickAgent;

class MyRoomFirstClickListener implements View.OnClickListener {
    final SolveProInfoActivity activity;

    MyRoomFirstClickListener(SolveProInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity.context, "O_IN_MY_ROOM");
        EventTimer.startEvent(activity.context, "O_IN_MY_ROOM");
        if (!activity.settings.isLogin()) {
            new CustomDialog(activity.context).showLoginRegisterDialog();
        } else {
            activity.enterRoom(activity.settings.getFirstMajorRoomId());
        }
    }
}
