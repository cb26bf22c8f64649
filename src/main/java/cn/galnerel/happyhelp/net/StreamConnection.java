/*
 * Base for a two-stream connection: startThreads starts a SendThread and a high-priority
 * ReceiveThread sharing this object's codec, and subclasses handle results in onMessage and
 * failures in onException. send only queues data, so it throws until startThreads has run and
 * again after close.
 */
package cn.galnerel.happyhelp.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.fct.android.util.Logger;

public abstract class StreamConnection {

	private Codec codec;

	private ReceiveThread receiveThread;
	private SendThread sendThread;

	private boolean closed = false;

	public StreamConnection(Codec codec) {
		this.codec = codec;
	}

	protected synchronized void startThreads(OutputStream output,
			InputStream input, String name) {
		sendThread = new SendThread(name + "Sender", this, output);
		sendThread.start();
		receiveThread = new ReceiveThread(name + "Receiver", this, input);
		receiveThread.setPriority(Thread.MAX_PRIORITY);
		receiveThread.start();
		Logger.info("SynchStream", "接收线程已启动");
	}

	public synchronized void close() {
		// closed is set first so errors raised while the threads stop are not passed to
		// onException.
		closed = true;
		if (sendThread != null) {
			sendThread.requestStop();
			sendThread.interrupt();
			sendThread = null;
			Logger.info("sendThread", "发送线程关闭");
		}
		if (receiveThread != null) {
			receiveThread.requestStop();
			receiveThread.interrupt();
			receiveThread = null;
			Logger.info("receiveThread", "接收线程关闭");
		}
	}

	/**
	 * Only the first error before close reaches onException; setting closed afterwards makes later
	 * reports, say from the other thread, log only.
	 */
	public synchronized void onError(int kind, Exception e) {
		Logger.warn("SynchStream", kind + "");
		if (!closed) {
			onException(e);
			closed = true;
		}
	}

	public void send(Object data) throws IOException {
		if (sendThread == null) {
			throw new IOException(toString() + "内部状态不正确，没有可用的sender");
		}
		sendThread.enqueue(data);
	}

	public abstract void onMessage(Object data);

	public abstract void onException(Exception e);

	public Codec getCodec() {
		return codec;
	}

	public String getName() {
		return codec.getName();
	}
}
