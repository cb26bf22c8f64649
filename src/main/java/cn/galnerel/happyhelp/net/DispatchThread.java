/*
 * Hands queued messages to the connection's listener on its own thread until connection.stopping
 * is set, polling a MessageQueue that enqueue fills.
 */
package cn.galnerel.happyhelp.net;

import cn.galnerel.happyhelp.chat.sender.MessageQueue;
import cn.galnerel.happyhelp.protocol.BaseMessage;

class DispatchThread extends Thread {

	final ChatConnection connection;

	private MessageQueue messageQueue = new MessageQueue();

	DispatchThread(ChatConnection connection) {
		this.connection = connection;
	}

	public void enqueue(BaseMessage messageObject) {
		messageQueue.offer(messageObject);
	}

	@Override
	public void run() {
		try {
			while (!this.connection.stopping) {
				// The 5-second timeout lets the loop recheck stopping when nothing arrives.
				BaseMessage messageObject = (BaseMessage) messageQueue.poll(5000);
				if (messageObject != null) {
					if (this.connection.listener != null) {
						try {
							this.connection.listener.handleMessage(messageObject);
						} catch (RuntimeException ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
