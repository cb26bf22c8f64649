/*
 * Calls ConnectionService.login with the action type, account and password, then posts the result
 * to the activity's verifyCodeHelper handler inside a MessageEnvelope with code 6. It dismisses a
 * visible loading dialog and sets hasNickName to record whether a HandshakeMessage came back. The
 * envelope carries either that message, with its code as arg1, or a timeout text as payload.
 * hasNickName is written before the message is sent because LoginResultListener reads it to decide
 * how to treat the payload.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Message;

import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.protocol.HandshakeMessage;

class LoginTask implements Runnable {
    final SettingPwdActivity activity;
    private final int actionType;
    private final String account;
    private final String password;

    LoginTask(SettingPwdActivity settingPwdActivity, int actionType, String account, String password) {
        this.activity = settingPwdActivity;
        this.actionType = actionType;
        this.account = account;
        this.password = password;
    }

    public void run() {
        HandshakeMessage login = ConnectionService.login(this.actionType, this.account, this.password);
        MessageEnvelope envelope = new MessageEnvelope(6);
        if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }
        if (login != null) {
            this.activity.hasNickName = true;
            envelope.setArg1(login.getCode());
            envelope.setPayload(login);
        } else {
            this.activity.hasNickName = false;
            envelope.setPayload("网络连接超时,请重试");
        }
        // If the handler is gone, the result is dropped and nothing is delivered.
        if (this.activity.verifyCodeHelper != null) {
            Message obtainMessage = this.activity.verifyCodeHelper.obtainMessage();
            obtainMessage.obj = envelope;
            this.activity.verifyCodeHelper.sendMessage(obtainMessage);
        }
    }
}
