/*
 * Opens a confirmation dialog when the delete control is clicked. Its left button closes it
 * through DismissDialogListener. Its right button runs the delete through DeleteConfirmListener,
 * which reaches SelfItemActivity through this listener's activity field.
 */
package cn.galnerel.happyhelp.activity;

import android.view.WindowManager;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

class DeleteItemClickListener implements View.OnClickListener {
    final SelfItemActivity activity;

    DeleteItemClickListener(SelfItemActivity selfItemActivity) {
        activity = selfItemActivity;
    }

    @Override
    public void onClick(View v) {
        final CustomDialog deleteDialog = new CustomDialog(activity.context);
        deleteDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        deleteDialog.setMessageVisible(true);
        deleteDialog.setMessage(R.string.hh_saleftItem_dialog_delect);
        deleteDialog.setTitleVisible(false);
        deleteDialog.setLeftIcon(R.drawable.hh_cancel_icon);
        deleteDialog.setLeftText(R.string.hh_btn_cancelTv);
        deleteDialog.setRightIcon(R.drawable.hh_ok_icon);
        deleteDialog.setRightText(R.string.hh_btn_okTv);
        // With outside-touch cancelling off, a tap outside the dialog does nothing, so the user
        // picks cancel or confirm.
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setBackCancelable(Boolean.valueOf(false));
        deleteDialog.show();
        // The button listeners are attached after show(); they only need to be in place before the
        // user taps.
        deleteDialog.setLeftClickListener(new DismissDialogListener(this, deleteDialog));
        deleteDialog.setRightClickListener(new DeleteConfirmListener(this, deleteDialog));
    }
}
