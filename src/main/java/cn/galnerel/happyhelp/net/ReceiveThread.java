/*
 * Decodes objects from the input stream with the connection's codec and passes each non-null one
 * to onMessage, until requestStop or the first IOException, which goes to onError with kind 0 and
 * ends the loop.
 */
package cn.galnerel.happyhelp.net;

import java.io.IOException;
import java.io.InputStream;

import com.fct.android.util.Logger;

class ReceiveThread extends Thread {

	private StreamConnection connection;
	private InputStream input;
	private boolean stopped = false;

	public ReceiveThread(String name, StreamConnection connection,
			InputStream input) {
		super(name);
		this.connection = connection;
		this.input = input;
	}

	public void requestStop() {
		this.stopped = true;
	}

	public void run() {
		while (!stopped) {
			try {
				Object data = connection.getCodec().decode(input);
				if (data != null) {
					connection.onMessage(data);
				}

			} catch (IOException ex) {
				Logger.warn("receiveThread出现异常", ex.toString());
				connection.onError(0, ex);
				break;
			}
		}
	}
}
