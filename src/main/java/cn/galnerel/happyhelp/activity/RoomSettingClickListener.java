/*
 * Opens RoomSettingActivity for the current room, passing roomBean under the "ROOM_DATA" extra and
 * starting it for a result, so the result returns to MajorRoomActivity under request code 102.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.view.View;

/**
 * 房间设置点击事件
 */
class RoomSettingClickListener implements View.OnClickListener
{
    final MajorRoomActivity activity;

    RoomSettingClickListener(MajorRoomActivity majorRoomActivity)
    {
        this.activity = majorRoomActivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(this.activity.context, RoomSettingActivity.class);
        intent.putExtra("ROOM_DATA", this.activity.roomBean);
        this.activity.startActivityForResult(intent, 102);
    }
}
