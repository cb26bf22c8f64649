/*
 * Confirm button of the report dialog. It closes the dialog first, then reports the chosen lost
 * item through NetRequests.reportRoom, passing the list adapter along.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.view.CustomDialog;

class LostAskReportConfirmListener implements View.OnClickListener {
    final LostAskItemActionListener owner;
    private final CustomDialog dialog;
    private final int position;

    LostAskReportConfirmListener(final LostAskItemActionListener owner, final CustomDialog dialog, final int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // position is the row number from the item button, which is one ahead of the askList
        // index, hence the -1.
        NetRequests.reportRoom(owner.activity.context, owner.activity.askList.get(position - 1),
                owner.activity.listAdapter);
    }
}
