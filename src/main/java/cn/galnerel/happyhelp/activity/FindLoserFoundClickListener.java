/*
 * Moves the user from the room to SelfThankActivity. It records K_FIND_LOSER_FOUND, closes the
 * dialog and trims roomUsers. It then passes the room id, reward, users and the incoming pageType
 * as extras and finishes the room.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.view.CustomDialog;

import com.umeng.analytics.MobclickAgent;

/**
 * 找回失败者,进入自助答谢页面
 */
class FindLoserFoundClickListener implements View.OnClickListener {
    final CommonRoomActivity activity ;
    FindLoserFoundClickListener(CommonRoomActivity roomActivity,CustomDialog customDialog){
        activity =roomActivity;
        dialog =customDialog;
    }
    private final CustomDialog dialog ;
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity.context, "K_FIND_LOSER_FOUND");
        EventTimer.startEvent(activity.context, "K_FIND_LOSER_FOUND");
        dialog.dismiss();
        Intent intent = new Intent(activity.context,
                SelfThankActivity.class);
        // Removes entries from the end until one is left, so only the first user is sent. For
        // example, four users become just the first, and an empty list stays empty.
        while (activity.roomUsers.size() > 1) {
            activity.roomUsers.remove(activity.roomUsers.size() - 1);
        }
        intent.putExtra("roomId",
                activity.roomId);
        intent.putExtra("reward",
                activity.commonRoom.getHhpb());
        intent.putExtra("user_bean",
                activity.roomUsers);
        intent.putExtra("pageType",
                activity.getIntent().getStringExtra("pageType"));
        activity.startActivity(intent);
        activity.finish();
    }
}
