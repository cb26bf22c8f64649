/*
 * Builds and shows a confirmation dialog with a fixed feedback message and cancel/OK buttons. The
 * dialog is stored in the room activity's shared dialog field, which is how the cancel and OK
 * listeners reach it. OK dismisses it and calls postNotAdmitMistake for the room.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class FeedbackDialogClickListener implements View.OnClickListener {
    final CommonRoomActivity activity;

    FeedbackDialogClickListener(CommonRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Overwrites any earlier dialog reference held by the activity, so later listeners act on
        // this one.
        activity.dialog = new CustomDialog(activity.context);
        activity.dialog.setMessageVisible(true);
        activity.dialog.setInputVisible(false);
        activity.dialog.setMessageText("我们会尽快核实，并从严处理\n感谢您的反馈");
        activity.dialog.setLeftIcon(R.drawable.hh_cancel_icon);
        activity.dialog.setLeftText(R.string.hh_cancel);
        activity.dialog.setRightIcon(R.drawable.hh_ok_icon);
        activity.dialog.setRightText(R.string.hh_ok);
        activity.dialog.setLeftClickListener(new FeedbackDialogCancelListener(this));
        activity.dialog.setRightClickListener(new FeedbackDialogOkListener(this));
        activity.dialog.show();
    }
}
