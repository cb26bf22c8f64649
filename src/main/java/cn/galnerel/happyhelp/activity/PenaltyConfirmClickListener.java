/*
 * Opens a confirmation dialog warning that the system will penalize the user at double the reward
 * amount. The left button, handled by PenaltyCancelClickListener, just closes the dialog. The
 * right button, handled by PenaltyOkClickListener, closes it and posts the admit-mistake request.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class PenaltyConfirmClickListener implements View.OnClickListener {
    final MajorQuizRoomActivity activity;

    PenaltyConfirmClickListener(MajorQuizRoomActivity majorQuizRoomActivity) {
        this.activity = majorQuizRoomActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        CustomDialog customDialog = new CustomDialog(this.activity.context);
        customDialog.showTitle(true);
        customDialog.setInputVisible(false);
        customDialog.setMessage("系统将对您以双倍\n悬赏额进行惩罚");
        customDialog.setLeftIcon(R.drawable.hh_cancel_icon);
        customDialog.setLeftText(R.string.hh_cancel);
        customDialog.setRightIcon(R.drawable.hh_ok_icon);
        customDialog.setRightText(R.string.hh_ok);
        // Both button handlers get this listener and the same dialog instance, so either one can
        // dismiss it and reach the activity.
        customDialog.setLeftClickListener(new PenaltyCancelClickListener(this, customDialog));
        customDialog.setRightClickListener(new PenaltyOkClickListener(this, customDialog));
        customDialog.show();
    }
}
