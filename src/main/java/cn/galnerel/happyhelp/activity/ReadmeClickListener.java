/*
 * Click handler that records an analytics event, starts the N_OPEN_README event timer and opens
 * MajorDetailActivity. It passes the room's description and roomId.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.util.EventTimer;

import com.umeng.analytics.MobclickAgent;

class ReadmeClickListener implements View.OnClickListener {
    final MajorQuizRoomActivity activity;

    ReadmeClickListener(MajorQuizRoomActivity majorQuizRoomActivity) {
        this.activity = majorQuizRoomActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity.context, "N_OPEN_README");
        EventTimer.startEvent(this.activity.context, "N_OPEN_README");
        Intent intent = new Intent(this.activity.context, MajorDetailActivity.class);
        // majorRoom must be loaded before this click can fire, because its description is read
        // here without a null check.
        intent.putExtra("MAJOR_DESCRIPT", this.activity.majorRoom.getDescribe());
        intent.putExtra("ROOM_ID", this.activity.roomId);
        this.activity.startActivity(intent);
    }
}
