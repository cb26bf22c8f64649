package cn.galnerel.happyhelp.service;

import android.view.WindowManager;
import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * Closes the first dialog and opens the appeal dialog with an input field.
 */
class AppealDialogClickListener implements View.OnClickListener {
    private final CustomDialog appealDialog;
    private final CustomDialog dialog;
    final ConnectionService service;

    AppealDialogClickListener(ConnectionService service, CustomDialog dialog, CustomDialog appealDialog) {
        this.service = service;
        this.dialog = dialog;
        this.appealDialog = appealDialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.appealDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        this.appealDialog.showTitle(true);
        this.appealDialog.setTitle("申诉");
        this.appealDialog.setInputVisible(true);
        this.appealDialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        this.appealDialog.setLeftButtonText(R.string.hh_btn_cancelTv);
        this.appealDialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        this.appealDialog.setRightButtonText(R.string.hh_btn_okTv);
        // The dialog cannot be closed by back or outside taps.
        this.appealDialog.show();
        this.appealDialog.setCanceledOnTouchOutside(false);
        this.appealDialog.setCancelable(false);
        this.appealDialog.setCloseable(Boolean.valueOf(false));
        // The OK button starts disabled with the inactive background. AppealTextWatcher enables it
        // once at least 2 characters are typed.
        this.appealDialog.setRightButtonEnabled(false);
        this.appealDialog.setInputHint(R.string.appeal_hint);
        this.appealDialog.setRightButtonBackground(this.service.getResources().getDrawable(R.drawable.hh_dialog_btn_s));
        // Input is capped at 20 characters.
        this.appealDialog.setInputMaxLength(20);
    }
}
