package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 点击第二次弹出框的确定按钮
 */
class SecondConfirmKickClickListener implements View.OnClickListener {
    final SecondConfirmClickListener parent ;
    SecondConfirmKickClickListener(SecondConfirmClickListener secondConfirmClickListener,CustomDialog customDialog){
        parent =secondConfirmClickListener;
        dialog =customDialog;
    }
    private final CustomDialog dialog ;
    /**
     * Does not dismiss here. The dialog goes to postCloseRoom together with the mode value 1, the
     * same call ConfirmKickClickListener makes.
     */
    @Override
    public void onClick(View v) {
        parent.activity.postCloseRoom(parent.activity.roomId, dialog, 1);
    }
}
