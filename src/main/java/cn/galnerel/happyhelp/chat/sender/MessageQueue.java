/*
 * A FIFO handoff between threads: offer appends under a lock and signals, and poll takes the head
 * at once or waits up to timeout milliseconds, then returns the head or null.
 */
package cn.galnerel.happyhelp.chat.sender;

import java.util.LinkedList;

public class MessageQueue {

	private Signal signal = new Signal();

	private Object lock = new Object();

	private LinkedList<Object> queue = new LinkedList<Object>();

	public Object poll(int timeout) {

		Object message;

		synchronized (lock) {

			if (!queue.isEmpty()) {

				return queue.removeFirst();
			}
		}

		signal.await(timeout);

		synchronized (lock) {

			if (queue.isEmpty()) {

				message = null;

			} else {

				message = queue.removeFirst();
			}
		}

		return message;
	}

	public void offer(Object walkMessage) {

		synchronized (lock) {

			queue.add(walkMessage);
			signal.signal();
		}
	}
}
