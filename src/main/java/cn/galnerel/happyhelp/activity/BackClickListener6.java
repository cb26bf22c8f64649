/*
 * Click handler that closes the MajorRoomActivity it was created with by calling finish, whatever
 * view was clicked.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * 后退监听器
 */
class BackClickListener6 implements View.OnClickListener
{
    final MajorRoomActivity activity;

    BackClickListener6(MajorRoomActivity majorRoomActivity)
    {
        this.activity = majorRoomActivity;
    }

    public void onClick(View view)
    {
        this.activity.finish();
    }
}
