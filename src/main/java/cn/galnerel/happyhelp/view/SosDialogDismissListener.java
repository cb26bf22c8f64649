/*
 * Click handler that dismisses the SosDialog it holds, attached to that dialog's root view.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

class SosDialogDismissListener implements android.view.View.OnClickListener {

    final SosDialog dialog;

    SosDialogDismissListener(SosDialog sosDialog) {
        dialog = sosDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
