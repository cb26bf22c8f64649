// Stand-in for the app's TCP chat server (chatserver.example:9527), which can't be had: in memory, on loopback.
// Frames: 4-byte length (counting what follows it), 4-byte sequence, main and sub id, then the body; numbers
// big-endian, texts after a 1-byte length, contents after a 4-byte one. Users are ApiServer's "user" table.
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ChatServer {

	/** One connection and the user (row id of the user table) it logged in as. */
	private class Session {
		final Socket socket;
		final OutputStream out;
		volatile String user;

		Session(Socket socket) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
		}

		synchronized void send(int main, int sub, int sequence, byte[] body) {
			try {
				DataOutputStream frame = new DataOutputStream(out);
				frame.writeInt(body.length + 6);
				frame.writeInt(sequence);
				frame.writeByte(main);
				frame.writeByte(sub);
				frame.write(body);
				frame.flush();
			} catch (IOException e) {
				close(this);
			}
		}
	}

	/** A chat message as relayed ("17", "27" or "37"), to a room, a peer or a group, and who acknowledged it. */
	private static class Stored {
		final String id, target, sender;
		final int main, sub;
		final byte[] body;
		final Set<String> acked = ConcurrentHashMap.newKeySet();

		Stored(String id, int main, int sub, String target, String sender, byte[] body) {
			this.id = id;
			this.main = main;
			this.sub = sub;
			this.target = target;
			this.sender = sender;
			this.body = body;
		}
	}

	private static ChatServer instance;

	private final Map<String, Session> online = new ConcurrentHashMap<String, Session>();
	private final Map<String, Set<String>> rooms = new ConcurrentHashMap<String, Set<String>>();
	private final Map<String, Set<String>> groups = new ConcurrentHashMap<String, Set<String>>();
	private final List<Stored> messages = new CopyOnWriteArrayList<Stored>();
	private final Set<Session> sessions = ConcurrentHashMap.newKeySet();
	private final AtomicInteger sequence = new AtomicInteger();
	private final AtomicInteger nextMessageId = new AtomicInteger(1);
	private ServerSocket server;

	public static synchronized ChatServer get() {
		if (instance == null) {
			instance = new ChatServer();
		}
		return instance;
	}

	public synchronized void start(int port) throws IOException {
		if (server != null) {
			return;
		}
		server = new ServerSocket(port, 50, InetAddress.getByName(ApiServer.address()));
		final ServerSocket listening = server;
		daemon(() -> {
			while (!listening.isClosed()) {
				try {
					Socket socket = listening.accept();
					Session session = new Session(socket);
					sessions.add(session);
					daemon(() -> serve(session));
				} catch (IOException e) {
					// closed by stop, or one failed accept
				}
			}
		});
	}

	public synchronized void stop() {
		if (server == null) {
			return;
		}
		try {
			server.close();
		} catch (IOException e) {
			// already closed
		}
		server = null;
		for (Session session : sessions) {
			close(session);
		}
	}

	/** The HTTP side's hook: the user is in the room and gets its messages. */
	public void joinRoom(String roomId, String userId) {
		members(rooms, roomId).add(idOf(userId));
	}

	/** The HTTP side's hook: how many messages were sent in the room. */
	public int messageCount(String roomId) {
		int count = 0;
		for (Stored message : messages) {
			count += message.main == 17 && message.target.equals(roomId) ? 1 : 0;
		}
		return count;
	}

	/** The HTTP side's hook: the user left the room (or was put out) and gets no more of its messages. */
	public void leaveRoom(String roomId, String userId) {
		members(rooms, roomId).remove(idOf(userId));
	}

	/** The HTTP side's hook: the group's members are these users. */
	public void setGroupMembers(String groupId, Collection<String> userIds) {
		Set<String> members = ConcurrentHashMap.newKeySet();
		for (String userId : userIds) {
			members.add(idOf(userId));
		}
		groups.put(groupId, members);
	}

	/** Sends a push ("54,54", the JSON after its 4-byte length) to the user; false when offline. */
	public boolean push(String userId, String json) {
		Session session = online.get(idOf(userId));
		if (session == null) {
			return false;
		}
		session.send(54, 54, sequence.incrementAndGet(), new Body().bytes4(json.getBytes(StandardCharsets.UTF_8)).done());
		return true;
	}

	/** Tells the user's connection that the account signed in elsewhere ("99,99"), and drops it. */
	public void kick(String userId) {
		Session session = online.get(idOf(userId));
		if (session != null) {
			session.send(99, 99, sequence.incrementAndGet(), new byte[0]);
			close(session);
		}
	}

	private void serve(Session session) {
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(session.socket.getInputStream()));
			while (true) {
				int length = in.readInt();
				int seq = in.readInt();
				int main = in.readUnsignedByte();
				int sub = in.readUnsignedByte();
				if (length < 6) {
					throw new IOException("bad frame length " + length);
				}
				byte[] body = new byte[length - 6];
				in.readFully(body);
				handle(session, seq, main, sub, ByteBuffer.wrap(body));
			}
		} catch (IOException | RuntimeException e) {
			close(session);
		}
	}

	private void handle(Session session, int seq, int main, int sub, ByteBuffer in) {
		String user = session.user;
		if (main == 11) {
			login(session, seq, in);
		} else if (main == 16 || main == 26 || main == 36) {
			if (user == null) {
				session.send(main, sub, seq, new Body().int4(1).text1("未登录").done());
				return;
			}
			String messageId = String.valueOf(nextMessageId.getAndIncrement());
			String time = String.valueOf(System.currentTimeMillis());
			Body out = new Body();
			String target;
			Collection<String> to;
			if (main == 16) {
				// room id, chat type, receiver, latitude, longitude, duration, content, affiliate
				int roomId = in.getInt();
				int chatType = in.get() & 0xFF;
				text1(in);
				String latitude = text1(in);
				String longitude = text1(in);
				int duration = in.get() & 0xFF;
				byte[] content = bytes4(in);
				out.int4(roomId).byte1(chatType).text1(publicId(user)).text1(latitude).text1(longitude).byte1(duration)
						.bytes4(content).text1(messageId).text1(time).bytes4(bytes4(in));
				target = String.valueOf(roomId);
				to = members(rooms, target);
				to.add(user);
			} else if (main == 26) {
				// receiver, duration, content, affiliate; neither kept nor relayed when the receiver blocked the sender
				target = idOf(text1(in));
				int duration = in.get() & 0xFF;
				byte[] content = bytes4(in);
				out.text1(publicId(user)).byte1(duration).bytes4(content).text1(messageId).text1(time).bytes4(bytes4(in));
				to = rejects(target, user) ? Collections.<String>emptySet() : Collections.singleton(target);
			} else {
				// group id, duration, content, affiliate
				int groupId = in.getInt();
				int duration = in.get() & 0xFF;
				byte[] content = bytes4(in);
				out.int4(groupId).text1(publicId(user)).byte1(duration).bytes4(content).text1(messageId).text1(time)
						.bytes4(bytes4(in));
				target = String.valueOf(groupId);
				to = members(groups, target);
				to.add(user);
			}
			Stored message = new Stored(messageId, main + 1, sub, target, user, out.done());
			if (!to.isEmpty()) {
				messages.add(message);
			}
			session.send(main, sub, seq, new Body().int4(0).text1("成功").done());
			for (String member : to) {
				if (!member.equals(user)) {
					deliver(message, member);
				}
			}
		} else if (user != null && (main == 18 || main == 38)) {
			// entering a room or group: the member gets what it has not acknowledged yet
			String target = String.valueOf(in.getInt());
			members(main == 18 ? rooms : groups, target).add(user);
			redeliver(main - 1, target, user);
		} else if (user != null && main == 28) {
			redeliver(27, user, user);
		} else if (user != null && main == 100) {
			// an acknowledgement: type (4 bytes), then the message id
			in.getInt();
			String messageId = text1(in);
			for (Stored message : messages) {
				if (message.id.equals(messageId)) {
					message.acked.add(user);
				}
			}
		}
	}

	/** "11,11": type, account and secret (1-byte lengths), version; answered with code, type, has-password, token. */
	private void login(Session session, int seq, ByteBuffer in) {
		int type = in.get() & 0xFF;
		String account = text1(in);
		String secret = text1(in);
		JSONObject found = null;
		for (JSONObject row : ApiServer.get().table("user").values()) {
			boolean match;
			if (type == 3) {
				match = !account.isEmpty() && (account.equals(row.optString("mobile")) || account.equals(row.optString("hhpid")))
						&& secret.equals(row.optString("password"));
			} else if (type == 1) {
				match = row.optString("sina_uid").equals(accountOf("weibo", "uid", account));
			} else if (type == 2) {
				match = row.optString("qq_openid").equals(accountOf("qq", "openid", account));
			} else {
				match = type == 4 && !account.isEmpty() && !secret.isEmpty() && secret.equals(row.optString("weixin_openid"));
			}
			if (match) {
				found = row;
				break;
			}
		}
		if (found == null) {
			session.send(11, 11, seq, new Body().byte1(2).byte1(type).byte1(0)
					.text1(type == 3 ? "账号或密码错误" : "该账号未绑定").done());
			return;
		}
		String user = found.optString("id");
		synchronized (found) {
			if (found.optString("token").isEmpty()) {
				try {
					found.put("token", UUID.randomUUID().toString().replace("-", ""));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		}
		Session before = online.get(user);
		if (before != null && before != session) {
			kick(user);
		}
		if (session.user != null) {
			online.remove(session.user, session);
		}
		session.user = user;
		online.put(user, session);
		session.send(11, 11, seq, new Body().byte1(1).byte1(type).byte1(found.optString("password").isEmpty() ? 0 : 1)
				.text1(found.optString("token")).done());
	}

	/**
	 * The account id that a sign-in stand-in's token stands for: the stand-ins hand out the token of the system
	 * property SERVICE.token for the id of SERVICE.KEY (default 1000000001), by default SERVICE-token-ID.
	 */
	static String accountOf(String service, String key, String token) {
		if (token.isEmpty()) {
			return null;
		}
		if (token.equals(System.getProperty(service + ".token"))) {
			return System.getProperty(service + "." + key, "1000000001");
		}
		String prefix = service + "-token-";
		return token.startsWith(prefix) ? token.substring(prefix.length()) : null;
	}

	/** Whether the receiver blocked the sender's private messages (ApiServer's "im_reject", by hhpid). */
	private static boolean rejects(String receiver, String sender) {
		try {
			return ApiServer.get().select("im_reject", "from", publicId(receiver), "to", publicId(sender)).length() > 0;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void deliver(Stored message, String user) {
		Session session = online.get(user);
		if (session != null) {
			session.send(message.main, message.sub, sequence.incrementAndGet(), message.body);
		}
	}

	/** Sends again what went to the target (room, peer or group) and the user has not acknowledged. */
	private void redeliver(int main, String target, String user) {
		for (Stored message : messages) {
			if (message.main == main && message.target.equals(target) && !message.sender.equals(user)
					&& !message.acked.contains(user)) {
				deliver(message, user);
			}
		}
	}

	private void close(Session session) {
		sessions.remove(session);
		if (session.user != null) {
			online.remove(session.user, session);
		}
		try {
			session.socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	private static Set<String> members(Map<String, Set<String>> of, String id) {
		return of.computeIfAbsent(id, key -> ConcurrentHashMap.newKeySet());
	}

	/** The row id of a user named by row id or hhpid (the id the app uses); else the name itself. */
	private static String idOf(String who) {
		Map<String, JSONObject> users = ApiServer.get().table("user");
		if (users.containsKey(who)) {
			return who;
		}
		for (JSONObject row : users.values()) {
			if (who.equals(row.optString("hhpid"))) {
				return row.optString("id");
			}
		}
		return who;
	}

	/** The id the app knows a user by: its hhpid, else its row id. */
	private static String publicId(String user) {
		JSONObject row = ApiServer.get().table("user").get(user);
		String hhpid = row == null ? "" : row.optString("hhpid");
		return hhpid.isEmpty() ? user : hhpid;
	}

	private static String text1(ByteBuffer in) {
		byte[] bytes = new byte[in.get() & 0xFF];
		in.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	private static byte[] bytes4(ByteBuffer in) {
		byte[] bytes = new byte[in.getInt()];
		in.get(bytes);
		return bytes;
	}

	private static void daemon(Runnable job) {
		Thread thread = new Thread(job, "ChatServer");
		thread.setDaemon(true);
		thread.start();
	}

	/** A body being written: numbers big-endian, a text after its 1-byte length, a content after its 4-byte one. */
	private static class Body {
		private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		private final DataOutputStream out = new DataOutputStream(bytes);

		Body int4(int value) {
			try {
				out.writeInt(value);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return this;
		}

		Body byte1(int value) {
			bytes.write(value);
			return this;
		}

		Body text1(String text) {
			byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
			bytes.write(Math.min(utf8.length, 255));
			bytes.write(utf8, 0, Math.min(utf8.length, 255));
			return this;
		}

		Body bytes4(byte[] content) {
			int4(content.length);
			bytes.write(content, 0, content.length);
			return this;
		}

		byte[] done() {
			return bytes.toByteArray();
		}
	}
}
