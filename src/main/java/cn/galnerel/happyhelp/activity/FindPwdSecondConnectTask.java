/*
 * Runnable that makes a blocking ConnectionService.login call with the given mode, phone and code,
 * closes the activity's loading dialog, and posts a what=6 MessageEnvelope to activity.codeSender.
 * A non-null handshake sets codeSent to true and carries its code in arg1, with the handshake
 * itself as payload. A null handshake sets codeSent to false and carries a timeout text instead.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Message;

import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.protocol.HandshakeMessage;
import cn.galnerel.happyhelp.service.ConnectionService;

final class FindPwdSecondConnectTask implements Runnable {
	final FindPwdSecondActivity activity;
	private final int mode;
	private final String phone;
	private final String code;

	FindPwdSecondConnectTask(FindPwdSecondActivity activity, int mode,
			String phone, String code) {
		this.activity = activity;
		this.mode = mode;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void run() {
		HandshakeMessage response = ConnectionService.login(mode, phone, code);
		MessageEnvelope messageEnvelope = new MessageEnvelope(6);
		if (null != activity.loadingDialog && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (null != response) {
			// codeSent is written before the message is sent, because FindPwdSecondLoginListener
			// reads it to decide which type the payload has.
			activity.codeSent = true;
			messageEnvelope.setArg1(response.getCode());
			messageEnvelope.setPayload(response);
		} else {
			activity.codeSent = false;
			messageEnvelope.setPayload("网络连接超时,请重试");
		}
		if (null != activity.codeSender) {
			Message msg = activity.codeSender.obtainMessage();
			msg.obj = messageEnvelope;
			activity.codeSender.sendMessage(msg);
		}
	}
}
