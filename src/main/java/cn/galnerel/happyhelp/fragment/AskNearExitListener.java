/*
 * Click handler for confirming exit that runs three steps in a fixed order: dismiss the dialog,
 * reset the static counters in MediaCache, then finish the fragment's host activity.
 */
package cn.galnerel.happyhelp.fragment;

import android.view.View;

import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CustomDialog;

class AskNearExitListener implements View.OnClickListener {

    final AskNearFragment fragment;
    private final CustomDialog exitDialog;

    AskNearExitListener(AskNearFragment fragment, CustomDialog exitDialog) {
        this.fragment = fragment;
        this.exitDialog = exitDialog;
    }

    @Override
    public void onClick(View v) {
        exitDialog.dismiss();
        MediaCache.resetCounters();
        this.fragment.getActivity().finish();
    }
}
