package cn.galnerel.happyhelp.net;

import android.content.Context;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.galnerel.happyhelp.chat.net.ConnectConfig;
import cn.galnerel.happyhelp.protocol.BaseMessage;
import cn.galnerel.happyhelp.protocol.SimpleRequestMessage;
import cn.galnerel.happyhelp.protocol.TextRequestMessage;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.util.SpUtil;
import com.fct.android.util.Logger;

/**
 * The TCP connection to the chat server. Requests wait for the reply that carries the same main
 * command id and sequence; every other message goes through the DispatchThread to the listener.
 * The thread itself reconnects a logged-in user whose connection dropped, every reconnect delay,
 * up to the retry count.
 */
public class ChatConnection extends Thread {
	private static final String TAG = "ChatConnection";
	/** How long a request waits for its reply, in milliseconds. */
	private static final long REPLY_TIMEOUT = 10000;

	volatile boolean stopping = false;
	volatile boolean connected = false;
	ConnectionService listener;

	private final ConnectConfig config;
	private final SpUtil settings;
	private final Map<String, BaseMessage> waiting = new ConcurrentHashMap<String, BaseMessage>();
	private Client client;
	private DispatchThread dispatcher;

	public ChatConnection(Context context, ConnectConfig config, SpUtil settings) {
		super(TAG);
		this.config = config;
		this.settings = settings;
	}

	public void setListener(ConnectionService listener) {
		this.listener = listener;
	}

	public synchronized void connect() throws IOException {
		if (connected) {
			return;
		}
		Client newClient = new Client();
		newClient.connect();
		client = newClient;
		if (dispatcher == null) {
			dispatcher = new DispatchThread(this);
			dispatcher.start();
		}
		// The server serves only a logged-in session: a signed-in user logs in again with what is stored.
		if (settings.isLogin()) {
			TextRequestMessage login = new TextRequestMessage("11,11");
			login.setType(settings.getAccountType());
			login.setContent(settings.getAccount());
			login.setTarget(settings.getAccountPwd());
			if (request(login) == null) {
				closeClient();
				throw new IOException("login got no reply");
			}
		}
		connected = true;
	}

	public synchronized void reconnect() throws IOException {
		closeClient();
		connect();
	}

	public boolean isConnected() {
		return connected;
	}

	public void close() {
		stopping = true;
		closeClient();
		interrupt();
	}

	private synchronized void closeClient() {
		connected = false;
		if (client != null) {
			client.close();
			client = null;
		}
	}

	public BaseMessage sendRequest(TextRequestMessage request) {
		return request(request);
	}

	public BaseMessage sendMessage(BaseMessage message) {
		return request(message);
	}

	public void sendAck(SimpleRequestMessage ack) throws ChatException {
		send(ack);
	}

	/** Sends a query, whose answers come as ordinary messages; returns its sequence. */
	public int query(BaseMessage query) throws ChatException {
		send(query);
		return query.getSequence();
	}

	private void send(BaseMessage message) throws ChatException {
		Client current = client;
		try {
			if (current == null) {
				throw new IOException("not connected");
			}
			current.send(message);
		} catch (IOException e) {
			connected = false;
			throw new ChatException("sending " + message.getCommand() + " failed", e);
		}
	}

	/** Sends and waits for the reply; null when it could not be sent or no reply came in time. */
	private BaseMessage request(BaseMessage message) {
		String key = replyKey(message);
		waiting.put(key, message);
		try {
			synchronized (message) {
				send(message);
				long deadline = System.currentTimeMillis() + REPLY_TIMEOUT;
				long left;
				while (message.getResponse() == null
						&& (left = deadline - System.currentTimeMillis()) > 0) {
					message.waitFor(left);
				}
			}
		} catch (ChatException e) {
			Logger.warn(TAG, e.toString());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			waiting.remove(key);
		}
		return message.getResponse();
	}

	private static String replyKey(BaseMessage message) {
		String command = message.getCommand();
		return command.substring(0, command.indexOf(',') + 1) + message.getSequence();
	}

	@Override
	public void run() {
		int failures = 0;
		while (!stopping) {
			try {
				Thread.sleep(Math.max(1, config.getReconnectDelay()) * 1000L);
			} catch (InterruptedException e) {
				continue;
			}
			if (connected) {
				failures = 0;
			} else if (settings.isLogin() && failures < config.getRetryCount()) {
				try {
					reconnect();
				} catch (IOException e) {
					failures++;
					Logger.warn(TAG, "reconnect failed: " + e);
				}
			}
		}
	}

	private class Client extends TcpClient {

		Client() {
			super(config.getHost(), config.getPort(), new XxTalkCodec(ChatConnection.this),
					config.getConnectTimeout() * 1000);
		}

		@Override
		public void onMessage(Object data) {
			BaseMessage message = (BaseMessage) data;
			BaseMessage request = waiting.remove(replyKey(message));
			if (request != null) {
				synchronized (request) {
					request.setResponse(message);
					request.wakeUp();
				}
			} else if (dispatcher != null) {
				dispatcher.enqueue(message);
			}
		}

		@Override
		public void onException(Exception e) {
			Logger.warn(TAG, "connection lost: " + e);
			if (client == this) {
				connected = false;
			}
			close();
		}
	}
}
