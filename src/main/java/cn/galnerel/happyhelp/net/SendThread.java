/*
 * Writes queued objects to the output stream in enqueue order using the connection's codec,
 * flushing after each. enqueue adds under the pending lock and then notifies; run waits only when
 * it found the queue empty after its last take. An IOException goes to onError with kind 1 and
 * ends the thread.
 */
package cn.galnerel.happyhelp.net;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;

import com.fct.android.util.Logger;

class SendThread extends Thread {

	private StreamConnection connection;
	private OutputStream output;

	private boolean stopped = false;
	private LinkedList<Object> pending = new LinkedList<Object>();

	public SendThread(String name, StreamConnection connection,
			OutputStream output) {
		super(name);
		this.connection = connection;
		this.output = output;
	}

	public void enqueue(Object data) {
		synchronized (pending) {
			pending.add(data);
		}
		synchronized (this) {
			notify();
		}
	}

	public void requestStop() {
		stopped = true;
	}

	public void run() {
		while (!stopped) {
			Object data = null;
			boolean empty;
			synchronized (pending) {
				empty = pending.isEmpty();
				if (!empty) {
					data = pending.removeFirst();
					empty = pending.isEmpty();
				}
			}
			if (data != null) {
				try {
					connection.getCodec().encode(data, output);
					Logger.debug("SynchStream", "==>>封装包成功，即将发送shuju...");
					output.flush();
				} catch (IOException e) {
					Logger.warn("sendThread出现异常", e.toString());
					connection.onError(1, e);
					break;
				}
			}
			if (empty) {
				try {
					synchronized (this) {
						if (!stopped) {
							// The one-second limit rechecks stopped and pending even if a notify
							// came before the wait began.
							wait(1000);
						}
					}
				} catch (InterruptedException ie) {
					connection.onError(1, ie);
				}
			}
		}
	}
}
