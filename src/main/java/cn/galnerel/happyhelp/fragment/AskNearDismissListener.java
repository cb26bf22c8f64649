/*
 * Click handler that dismisses the dialog given at construction and does nothing else, so the
 * fragment's state and its activity stay as they were.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class AskNearDismissListener implements View.OnClickListener {

    final AskNearFragment fragment;
    private final CustomDialog destroyDialog;

    AskNearDismissListener(AskNearFragment fragment, CustomDialog customDialog) {
        this.fragment = fragment;
        this.destroyDialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        destroyDialog.dismiss();
    }
}
