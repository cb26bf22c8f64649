/*
 * On confirmation, asks the adapter to send the delete request for the stored message id, then
 * dismisses the dialog; the result arrives later through the adapter's callback.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.view.CustomDialog;

class DialogConfirmListener implements View.OnClickListener {
    private final CustomDialog dialog;
    private final String messageId;
    final SaleItemMessageAdapter adapter;

    DialogConfirmListener(SaleItemMessageAdapter saleItemMessageAdapter, String str, CustomDialog customDialog) {
        this.adapter = saleItemMessageAdapter;
        this.messageId = str;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        this.adapter.deleteMessage(this.messageId);
        this.dialog.dismiss();
    }
}
