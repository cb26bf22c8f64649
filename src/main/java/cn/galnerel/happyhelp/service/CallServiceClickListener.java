package cn.galnerel.happyhelp.service;

import android.view.View;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomDialog;

/**
 * The call button of the other-device login dialog.
 */
class CallServiceClickListener implements View.OnClickListener {
    private final CustomDialog dialog;
    final OtherDeviceLoginRunnable owner;

    CallServiceClickListener(OtherDeviceLoginRunnable owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The number comes from a string resource. It is dialled first, then the dialog closes.
        String telNumString = this.owner.service.getString(R.string.hh_aboutUs_telNum);
        NetworkUtil.dialPhone(ConnectionService.appContext, telNumString);
        this.dialog.dismiss();
    }
}
