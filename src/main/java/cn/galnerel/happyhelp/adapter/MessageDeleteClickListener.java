/*
 * Handles a tap on a message's delete button. A logged-in user gets the confirmation dialog for
 * that message's id; a user who is not logged in sees the login/register dialog instead, and no
 * delete is offered.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.SaleMessageItemBean;
import cn.galnerel.happyhelp.view.CustomDialog;

class MessageDeleteClickListener implements View.OnClickListener {
    private final SaleMessageItemBean item;
    final SaleItemMessageAdapter adapter;

    MessageDeleteClickListener(SaleItemMessageAdapter saleItemMessageAdapter, SaleMessageItemBean item) {
        this.adapter = saleItemMessageAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.prefs.isLogin()) {
            this.adapter.showDeleteDialog(this.item.getId());
        } else {
            new CustomDialog(this.adapter.context).showLoginRegisterDialog();
        }
    }
}
