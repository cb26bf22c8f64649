/*
 * Routes Android handler messages to callbacks registered per code. Message.obj must hold a
 * MessageEnvelope, and dispatch uses the envelope's code, not Message.what.
 */
package cn.galnerel.happyhelp.handler;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

public class MessageHandler extends Handler {
	private SparseArray<MessageCallback> callbacks;

	public MessageHandler() {
		this.callbacks = new SparseArray<MessageCallback>();
	}

	/**
	 * Registering the same code again replaces the earlier callback; addListener and
	 * registerListener do exactly this.
	 */
	public void registerCallback(int what, MessageCallback callback) {
		this.callbacks.put(what, callback);
	}

	@Override
	public void handleMessage(Message msg) {
		// A null obj or any object other than MessageEnvelope makes this throw. A code with no
		// callback is silently dropped.
		MessageEnvelope envelope = (MessageEnvelope) msg.obj;
		int what = envelope.getWhat();
		int arg1 = envelope.getArg1();
		MessageCallback callback = this.callbacks.get(what);
		if (callback != null) {
			callback.onMessage(what, arg1, envelope.getPayload());
		}
	}

	public void addListener(int what, MessageCallback callback) {
		registerCallback(what, callback);
	}

	public void registerListener(int what, MessageCallback callback) {
		registerCallback(what, callback);
	}
}
