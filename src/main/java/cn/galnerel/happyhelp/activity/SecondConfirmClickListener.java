package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * 二次确认
 */
class SecondConfirmClickListener implements View.OnClickListener {
    final CommonRoomActivity activity ;
    SecondConfirmClickListener(CommonRoomActivity roomActivity,CustomDialog customDialog){
        activity =roomActivity;
        dialog = customDialog;
    }
    private final CustomDialog dialog ;
    /**
     * This is the second confirmation step. It closes the first dialog and shows one titled
     * hh_two, whose confirm button goes on to close the room.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 第二次弹出框提醒时候找回失败者
        final CustomDialog dialog = new CustomDialog(
                activity.context);
        dialog.setTitleRes(R.string.hh_two);
        dialog.setInputVisible(false);
        dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        dialog.setLeftButtonText(R.string.hh_cancel);
        dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        dialog.setRightButtonText(R.string.hh_ok);
        dialog.setLeftButtonListener(new SecondDismissClickListener(this, dialog));
        dialog.setRightButtonListener(new SecondConfirmKickClickListener(this, dialog));
        dialog.show();
    }
}
