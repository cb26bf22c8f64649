/*
 * Swaps the rebuild popup for the activity's dialog: the popup is dismissed first, then the shared
 * dialog is shown.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class SwitchPanelClickListener implements View.OnClickListener {
    final SolveProInfoActivity solveProInfoActivity;

    SwitchPanelClickListener(SolveProInfoActivity solveProInfoActivity) {
        this.solveProInfoActivity = solveProInfoActivity;
    }

    @Override
    public void onClick(View v) {
        solveProInfoActivity.rebuildPopup.dismiss();
        solveProInfoActivity.dialog.show();
    }
}
