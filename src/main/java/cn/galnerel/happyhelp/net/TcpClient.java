/*
 * Opens a TCP socket to the given host and port and runs the StreamConnection send and receive
 * threads on its streams; close stops the threads, then closes the socket.
 */
package cn.galnerel.happyhelp.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import com.fct.android.util.Logger;

public abstract class TcpClient extends StreamConnection {

	private Socket socket = null;
	private String host;
	private int port;
	private int connectTimeout;

	public TcpClient(String host, int port, Codec datacoder, int connectTimeout) {
		super(datacoder);
		this.host = host;
		this.port = port;
		this.connectTimeout = connectTimeout;
	}

	public void connect() throws IOException {
		// A positive connectTimeout limits the connect in milliseconds; zero or less connects with
		// no explicit limit.
		if (connectTimeout > 0) {
			socket = new Socket();// 打开socket 先不连接
			SocketAddress socketAddress = new InetSocketAddress(host, port);
			socket.connect(socketAddress, connectTimeout);

		} else {
			socket = new Socket(host, port);
		}
		if (socket.isConnected()) {
			Logger.debug("TcpConnection", "cilentSocket has connected to serverSocket");
			startThreads(socket.getOutputStream(), socket.getInputStream(),
					socket.toString());
		}
	}

	public synchronized void close() {
		super.close();
		// Closing the socket after the threads are told to stop makes a receiver blocked in read
		// fail, and onError then only logs it because closed is already set.
		if (socket != null) {
			try {
				socket.close();
				socket = null;
				Logger.warn("TcpConnection", "socket断开连接成功");
			} catch (IOException e) {
				Logger.warn("TcpConnection", "IO异常" + e.toString());
			}
		}
	}

	public String toString() {
		return "TcpClient[" + host + ":" + port + ",Protocol:" + getName()
				+ "]";
	}
}
