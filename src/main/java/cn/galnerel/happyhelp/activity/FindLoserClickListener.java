/*
 * First step of finding the loser. The click closes the dialog passed in and opens a new
 * confirmation titled hh_one. Its cancel button is DismissClickListener and its confirm button is
 * ConfirmStopClickListener. Both receive this listener, through which they reach the room
 * activity, and the new dialog.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 找回失败者
 */
class FindLoserClickListener implements View.OnClickListener {
    final CommonRoomActivity activity ;
    FindLoserClickListener(CommonRoomActivity roomActivity,CustomDialog customDialog){
        activity =roomActivity;
        dialog =customDialog;
    }
    private final CustomDialog dialog ;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 弹出提示框，点击找回失败者
        final CustomDialog dialog = new CustomDialog(activity.context);
        dialog.setTitleRes(R.string.hh_one);
        dialog.setInputVisible(false);
        dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        dialog.setLeftButtonText(R.string.hh_cancel);
        dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        dialog.setRightButtonText(R.string.hh_ok);
        dialog.setLeftButtonListener(new DismissClickListener(this, dialog));
        dialog.setRightButtonListener(new ConfirmStopClickListener(this, dialog));
        dialog.show();
    }
}
