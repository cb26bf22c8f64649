/*
 * Click handler that closes the HelpDialog it was built with, used for taps on that dialog's root
 * view.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class HelpDialogDismissListener implements android.view.View.OnClickListener {

    final HelpDialog dialog;

    HelpDialogDismissListener(HelpDialog helpDialog) {
        dialog = helpDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
