/*
 * Closes the activity's dialog, reading the dialog field at click time, so whichever dialog is
 * assigned then is the one dismissed.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final SolveProInfoActivity solveProInfoActivity;

    DismissDialogClickListener(SolveProInfoActivity solveProInfoActivity) {
        this.solveProInfoActivity = solveProInfoActivity;
    }

    @Override
    public void onClick(View v) {
        solveProInfoActivity.dialog.dismiss();
    }
}
