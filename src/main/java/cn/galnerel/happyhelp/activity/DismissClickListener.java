/*
 * Cancel button of the dialog that FindLoserClickListener builds. It dismisses that dialog and
 * sends no request.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 点击弹出框取消
 */
class DismissClickListener implements View.OnClickListener {
    final FindLoserClickListener parent ;
    DismissClickListener(FindLoserClickListener findLoserClickListener,CustomDialog customDialog){
        parent =findLoserClickListener;
        dialog =customDialog;
    }
    private final CustomDialog dialog ;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
