/*
 * Confirm button of a room dialog: it dismisses the dialog and then asks MajorAskActivity to enter
 * the room whose id comes from the MajorRoomListBean captured when the listener was built.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.bean.MajorRoomListBean;
import cn.galnerel.happyhelp.view.CustomDialog;

class EnterRoomClickListener implements View.OnClickListener {
    final MajorAskActivity activity;
    private final CustomDialog dialog;
    private final MajorRoomListBean roomBean;

    EnterRoomClickListener(MajorAskActivity activity, CustomDialog customDialog, MajorRoomListBean majorRoomListBean)
    {
        this.activity = activity;
        dialog = customDialog;
        roomBean = majorRoomListBean;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        activity.enterProferRoom(roomBean.getId());
    }
}
