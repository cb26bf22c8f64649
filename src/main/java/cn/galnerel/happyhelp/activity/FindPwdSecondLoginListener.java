/*
 * Consumes the what=6 message posted by FindPwdSecondConnectTask. When codeSent is false, the
 * payload is text and is shown as a failure toast. Otherwise it is cast to HandshakeMessage, and
 * its index and text are read as the user id and token. When arg1 is 1, the session is stored in
 * settings (including the new password), location is marked ready, IndexActivity is opened and
 * this screen finishes. When arg1 is 2, the text is shown as a failure toast. Other values do
 * nothing.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.protocol.HandshakeMessage;
import cn.galnerel.happyhelp.view.TipToast;

final class FindPwdSecondLoginListener implements MessageCallback {
	final FindPwdSecondActivity activity;

	FindPwdSecondLoginListener(FindPwdSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(int what, int arg1, Object payload) {
		switch (what) {
		case 6:
			// The cast below relies on this flag matching the payload type; the connect task sets
			// it true exactly when it stores a HandshakeMessage.
			if (!activity.codeSent) {
				TipToast.showToast(activity.context, payload.toString(),
						false);
				break;
			}

			HandshakeMessage handshakeMessage = (HandshakeMessage) payload;
			int useId = handshakeMessage.getIndex();
			String userToken = handshakeMessage.getText();
			switch (arg1) {
			case 1:
				TipToast.showToast(activity.context, "登录成功", true);
				activity.settings.setUserToken(userToken);
				activity.settings.setOnline(true);
				activity.settings.setPassword(activity.newPwd);
				activity.settings.setUserId(useId);
				activity.settings.setAutoLogin(true);
				activity.settings.setGuest(false);
				activity.settings.setRemindEnabled(false);
				activity.settings.setLoggedIn(true);
				((HHApplication) activity.getApplicationContext())
						.setLocationReady(true);
				Intent intent = new Intent(activity.context,
						IndexActivity.class);
				activity.startActivity(intent);
				activity.finish();
				break;
			case 2:
				TipToast.showToast(activity.context, userToken, false);
				break;
			}
			break;
		}
	}
}
