/*
 * Click handler that only dismisses the exit dialog given at construction, so choosing cancel
 * leaves the fragment and its host activity running.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class AskNearCancelListener implements View.OnClickListener {

    final AskNearFragment fragment;
    private final CustomDialog exitDialog;

    AskNearCancelListener(AskNearFragment fragment, CustomDialog exitDialog) {
        this.fragment = fragment;
        this.exitDialog = exitDialog;
    }

    @Override
    public void onClick(View v) {
        this.exitDialog.dismiss();
    }
}
