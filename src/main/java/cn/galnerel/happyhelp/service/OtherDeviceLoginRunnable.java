package cn.galnerel.happyhelp.service;

import android.view.WindowManager;
import android.os.Looper;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * Shows the other-device login dialog from a thread that is not the main thread.
 */
class OtherDeviceLoginRunnable implements Runnable {
    final ConnectionService service;

    OtherDeviceLoginRunnable(ConnectionService service) {
        this.service = service;
    }

    public void run() {
        // A dialog needs a Looper on the thread that creates it.
        Looper.prepare();
        CustomDialog dialog = new CustomDialog(ConnectionService.appContext);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.showTitle(true);
        dialog.setTitle("该账号已在其他设备登录，如有异常请与客服联系 400-555-0123");
        dialog.setInputVisible(false);
        dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        dialog.setLeftButtonText(R.string.hh_btn_cancelTv);
        dialog.setRightButtonIcon(R.drawable.hh_call_phone);
        dialog.setRightButtonText(R.string.hh_call_phone);
        // Both button listeners are attached after the dialog is shown.
        dialog.show();
        dialog.setLeftButtonListener(new OtherDeviceLoginDismissListener(this, dialog));
        dialog.setRightButtonListener(new CallServiceClickListener(this, dialog));
        // This call blocks, so the thread stays alive to serve the dialog.
        Looper.loop();
    }
}
