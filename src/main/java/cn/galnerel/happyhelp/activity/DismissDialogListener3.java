/*
 * Dismisses the given CustomDialog when its button is clicked; it only closes the dialog and
 * leaves the activity and its list unchanged.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DismissDialogListener3 implements View.OnClickListener {
    final MajorAskActivity activity;
    private final CustomDialog dialog;

    DismissDialogListener3(MajorAskActivity activity, CustomDialog customDialog)
    {
        this.activity = activity;
        dialog = customDialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
