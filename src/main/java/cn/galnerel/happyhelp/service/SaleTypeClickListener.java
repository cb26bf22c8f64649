package cn.galnerel.happyhelp.service;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import cn.galnerel.happyhelp.activity.SaleActivity;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomDialog;
import com.fct.android.util.Logger;

/**
 * Dismisses the dialog, then hands the sale type to SaleActivity.
 */
class SaleTypeClickListener implements View.OnClickListener {
    private final CustomDialog dialog;
    private final String saleType;
    final ConnectionService service;

    SaleTypeClickListener(ConnectionService service, CustomDialog dialog, String saleType) {
        this.service = service;
        this.dialog = dialog;
        this.saleType = saleType;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        try {
            // When SaleActivity is already on top and its handler exists, the type goes to that
            // handler instead of a new launch.
            if (NetworkUtil.getTopActivityName(ConnectionService.appContext).contains("SaleActivity") && SaleActivity.saleManager != null) {
                Message saleMessage = new Message();
                // Code 33 tells the handler what kind of envelope this is.
                MessageEnvelope saleEnvelope = new MessageEnvelope(33);
                saleEnvelope.setPayload(this.saleType);
                saleMessage.obj = saleEnvelope;
                SaleActivity.saleManager.sendMessage(saleMessage);
            } else {
                Intent intent = new Intent(ConnectionService.appContext, SaleActivity.class);
                intent.putExtra("saleType", this.saleType);
                intent.addFlags(268435456);
                this.service.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("ConnectionService", String.valueOf("拍卖价格超出提示弹窗出错：") + e.getMessage());
        }
    }
}
