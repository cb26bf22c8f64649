/*
 * Performs a login call and reports the outcome through the activity's dispatcher. The
 * loginInProgress flag written here tells LoginResultCallback whether the payload is a
 * HandshakeMessage or a text message. For that reason the flag is set before the message is sent.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Message;

import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.protocol.HandshakeMessage;
import cn.galnerel.happyhelp.service.ConnectionService;

/**
 * 执行网络请求，然后通过handler将结果放回主线程 注册的callback中处理。
 */
class LoginRequestTask implements Runnable {
    final LoginActivity activity;
    private final int loginType;
    private final String token;
    private final String openId;

    LoginRequestTask(LoginActivity loginActivity, int loginType, String token, String openId) {
        super();
        activity = loginActivity;

        this.loginType = loginType;
        this.token = token;
        this.openId = openId;
    }

    @Override
    public void run() {
        HandshakeMessage handshakeMessage = ConnectionService.login(
                loginType, token, openId);
        // Code 6 is the value LoginResultCallback tests, so the two must change together.
        MessageEnvelope messageEnvelope = new MessageEnvelope(6);
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        if (handshakeMessage != null) {
            activity.loginInProgress = true;
            // The handshake code goes in arg1 and the whole handshake as payload.
            messageEnvelope.setArg1(handshakeMessage.getCode());
            messageEnvelope.setPayload(handshakeMessage);
        } else {
            activity.loginInProgress = false;
            // A null handshake is treated as a timeout; the payload becomes text, which the
            // callback toasts because loginInProgress is now false.
            messageEnvelope.setPayload("网络连接超时,请重试");
        }
        // If the dispatcher is gone, the result is dropped without any message.
        if (activity.dispatcher != null) {
            Message message = activity.dispatcher.obtainMessage();
            message.obj = messageEnvelope;
            activity.dispatcher.sendMessage(message);
        }
    }
}
