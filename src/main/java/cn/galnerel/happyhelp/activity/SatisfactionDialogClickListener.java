/*
 * Replaces the activity's current dialog with a satisfaction question held in a local dialog,
 * worded according to the pageType intent extra. Its left button, labelled hh_unsolved, goes to
 * SatisfactionYesListener, which calls postNotResolve. Its right button, labelled hh_resolved,
 * goes to SatisfactionNoListener, which offers the thank options.
 */
package cn.galnerel.happyhelp.activity;

import android.text.TextUtils;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class SatisfactionDialogClickListener implements View.OnClickListener {
    final CommonRoomActivity activity;

    SatisfactionDialogClickListener(CommonRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        CustomDialog dialog2 = new CustomDialog(activity.context);
        dialog2.setInputVisible(false);
        dialog2.setMessageVisible(true);
        String pageType = activity.getIntent().getStringExtra("pageType");
        // Only the exact pageType "findParenerActivity" picks the first message; a missing or
        // different value gets the second.
        if (!TextUtils.isEmpty(pageType) && pageType.equals("findParenerActivity")) {
            dialog2.setMessageText("您对这次寻伴的结果满意吗？");
        } else {
            dialog2.setMessageText("您对大家的帮助感觉满意吗？");
        }
        dialog2.setLeftIcon(R.drawable.hh_cancel_icon);
        dialog2.setLeftText(R.string.hh_unsolved);
        dialog2.setRightIcon(R.drawable.hh_ok_icon);
        dialog2.setRightText(R.string.hh_resolved);
        dialog2.show();
        dialog2.setLeftClickListener(new SatisfactionYesListener(this, dialog2));
        dialog2.setRightClickListener(new SatisfactionNoListener(this, dialog2));
    }
}
