/*
 * Acts on login results posted back to SettingPwdActivity. Message code 6 is the code LoginTask
 * puts in its envelope, and the activity's hasNickName flag, also set by LoginTask, tells whether
 * obj is a HandshakeMessage or a plain error string. Outcome 1 saves the token, account, password,
 * user index and session flags to settings, marks location ready and opens IndexActivity. Outcome
 * 2 shows the server's text.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.protocol.HandshakeMessage;
import cn.galnerel.happyhelp.view.ToastUtil;

class LoginResultListener implements MessageCallback {
	final SettingPwdActivity activity;

	LoginResultListener(SettingPwdActivity settingPwdActivity) {
		activity = settingPwdActivity;
	}

	@Override
	public void onMessage(int i, int i2, Object obj) {
		if (i == 6) {
			// When hasNickName is false the payload is the timeout string, so it is only shown and
			// never cast.
			if (!activity.hasNickName) ToastUtil.showToast(activity.context, obj.toString(), false);
			else {
				HandshakeMessage handshakeMessage = (HandshakeMessage) obj;
				int index = handshakeMessage.getIndex();
				String text = handshakeMessage.getText();
				switch (i2) {
					case 1:
						ToastUtil.showToast(activity.context, "登录成功", true);
						// The token is the handshake text, and the account and password come from
						// the fields on the activity, not from the message.
						activity.settings.setLoginToken(text);
						activity.settings.setLoggedIn(true);
						activity.settings.setLoginAccount(activity.userId);
						activity.settings.setLoginPassword(activity.password);
						activity.settings.setUserIndex(index);
						activity.settings.setAutoLogin(true);
						activity.settings.setVisitor(false);
						activity.settings.setLoggedOut(false);
						activity.settings.setShowGuide(true);
						((HHApplication) activity.getApplicationContext()).setLocationReady(true);
						Intent intent = new Intent(activity.context, IndexActivity.class);
						activity.startActivity(intent);
						activity.finish();
						return;
					// Outcome 2 carries the server's reason in the handshake text, shown as a
					// failure toast.
					case 2:
						ToastUtil.showToast(activity.context, text, false);
						break;
					default:
				}
			}
		}
	}
}
