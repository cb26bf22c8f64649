/*
 * Cancel button of the kick-out confirmation. It only dismisses the dialog it was given and sends
 * no request.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 踢人，点击取消
 */
class CancelClickListener implements View.OnClickListener {
    final CommonRoomActivity activity ;
    CancelClickListener(CommonRoomActivity roomActivity,CustomDialog customDialog){
        activity =roomActivity;
        dialog =customDialog;
    }
    private final CustomDialog dialog ;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
