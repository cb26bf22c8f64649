/*
 * Replaces the activity's current dialog with a second confirmation dialog that is held only in a
 * local variable. Its cancel button just closes it. Its OK button calls postRoomFullUser for the
 * room with "2" and then closes it.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class HelpDialogClickListener implements View.OnClickListener {
    final CommonRoomActivity activity;

    HelpDialogClickListener(CommonRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity's dialog must already exist here, or this call fails on null.
        activity.dialog.dismiss();
        CustomDialog dialog2 = new CustomDialog(activity.context);
        dialog2.setInputVisible(false);
        dialog2.setMessageVisible(true);
        dialog2.setMessage(R.string.hh_enough_two);
        dialog2.setLeftIcon(R.drawable.hh_cancel_icon);
        dialog2.setLeftText(R.string.hh_cancel);
        dialog2.setRightIcon(R.drawable.hh_ok_icon);
        dialog2.setRightText(R.string.hh_ok);
        dialog2.show();
        // Both listeners receive dialog2, so they close this local dialog rather than
        // activity.dialog.
        dialog2.setLeftClickListener(new HelpDialogCancelListener(this, dialog2));
        dialog2.setRightClickListener(new HelpDialogOkListener(this, dialog2));
    }

}
