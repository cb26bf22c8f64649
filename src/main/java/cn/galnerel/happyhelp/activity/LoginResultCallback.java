/*
 * Acts on login results sent under code 6. When loginInProgress is false the payload is text and
 * is toasted; otherwise it is a HandshakeMessage and code j selects the branch. On success it
 * saves the login details to settings, marks the application as logged in, opens IndexActivity and
 * closes the login screen.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.protocol.HandshakeMessage;
import cn.galnerel.happyhelp.view.ToastUtil;

class LoginResultCallback implements MessageCallback {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onMessage(int i, int j, Object obj) {
        // Messages with any other code are ignored; this check must match the code
        // LoginRequestTask puts in its envelope.
        if (i == 6)
            if (!activity.loginInProgress) {
                ToastUtil.show(
                        activity.context, obj.toString(), false);
            } else {
                HandshakeMessage handshakeMessage = (HandshakeMessage) obj;
                int k = handshakeMessage.getIndex();
                String s = handshakeMessage.getText();
                // Code 1 stores the session, code 2 shows the handshake text, and any other code
                // does nothing.
                switch (j) {
                case 1:
                    ToastUtil.show(
                            activity.context, "登录成功", true);
                    activity.settings.setLoggedIn(true);
                    // The account saved is the userName set before the request; on the QQ and Sina
                    // paths that is the third-party token.
                    activity.settings.setLoginContent(s);
                    activity.settings.setLoginAccount(activity.userName);
                    activity.settings.setLoginType(k);
                    activity.settings.setGuest(false);
                    activity.settings.setAutoLogin(true);
                    // Only index 3 stores the typed password and clears the third-party flag; any
                    // other index marks a third-party login.
                    if (3 == k) {
                        activity.settings.setPassword(activity.password);
                        activity.settings.setThirdPartyLogin(false);
                    } else {
                        activity.settings.setThirdPartyLogin(true);
                    }
                    // Only a total of exactly 1 counts as bound; 0 or 2 both clear the flag.
                    if (handshakeMessage.getTotal() == 1) {
                        activity.settings.setBound(true);
                    } else {
                        activity.settings.setBound(false);
                    }
                    ((HHApplication) activity.getApplicationContext())
                            .setLoginState(true);
                    // Settings are written before IndexActivity starts, so the new screen already
                    // sees the logged-in state.
                    Intent intent = new Intent(
                            activity.context, IndexActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                    break;

                case 2:
                    ToastUtil.show(
                            activity.context, s, false);
                    break;
                }
            }
    }
}
