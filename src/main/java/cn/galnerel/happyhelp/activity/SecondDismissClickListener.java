/*
 * Cancel button of the second, hh_two confirmation that SecondConfirmClickListener builds. It
 * closes that dialog and sends no close-room request.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 点击第二次弹出框的取消按钮
 */
class SecondDismissClickListener implements View.OnClickListener {
    final SecondConfirmClickListener parent ;
    SecondDismissClickListener(SecondConfirmClickListener secondConfirmClickListener,CustomDialog customDialog){
        parent =secondConfirmClickListener;
        dialog = customDialog;
    }
    private final CustomDialog dialog ;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
