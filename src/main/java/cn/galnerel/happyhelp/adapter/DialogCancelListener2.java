/*
 * Closes the delete-confirmation dialog without sending any request; the adapter reference is kept
 * but is not used on click.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DialogCancelListener2 implements View.OnClickListener {
    private final CustomDialog dialog;
    final SaleItemMessageAdapter adapter;

    DialogCancelListener2(SaleItemMessageAdapter saleItemMessageAdapter, CustomDialog customDialog) {
        this.adapter = saleItemMessageAdapter;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
