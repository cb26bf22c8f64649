// Stand-in for the app's HTTP API server (the hosts under .example), which can't be had: in memory,
// each reply computed from what earlier requests stored. Paths index.php?m=..&c=..&a=..; replies
// {status, message, info}, status "1" for success. http on one port, https on another.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiServer {

	/** One request: the m, c and a of its path, its fields (query and body) and its files. */
	public static class Request {
		public String m, c, a;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

		public String get(String name) {
			String value = params.get(name);
			return value == null ? "" : value;
		}

		public int getInt(String name, int fallback) {
			try {
				return Integer.parseInt(get(name).trim());
			} catch (NumberFormatException e) {
				return fallback;
			}
		}
	}

	/** Computes the reply to one call: a JSON object, or a String served as it is. */
	public interface Handler {
		Object handle(Request request) throws Exception;
	}

	private static ApiServer instance;

	private final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();
	/** Every stored thing, by kind, then by id. */
	public final Map<String, Map<String, JSONObject>> tables = new ConcurrentHashMap<String, Map<String, JSONObject>>();
	/** Files uploaded with a request, served back under /files/. */
	public final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
	/** Plain pages (such as /html/auction.htm), by path, served as they are. */
	public final Map<String, String> pages = new ConcurrentHashMap<String, String>();
	/** Every call received, as "c/a", in order. */
	public final List<String> calls = new ArrayList<String>();
	/** Whether the last call of each kind ("c/a") came over https. */
	public final Map<String, Boolean> overTls = new ConcurrentHashMap<String, Boolean>();
	/** Where tests read what a push would carry: the last code sent to each phone number. */
	public final Map<String, String> sentCodes = new ConcurrentHashMap<String, String>();
	private final List<HttpServer> servers = new ArrayList<HttpServer>();
	private int nextId = 1000;

	/** The loopback address the stand-ins listen on (standin.address; the hosts file names it). */
	public static String address() {
		return System.getProperty("standin.address", "127.0.0.1");
	}

	public static synchronized ApiServer get() {
		if (instance == null) {
			instance = new ApiServer();
			Accounts.register(instance);
			MainScreens.register(instance);
			HelpRooms.register(instance);
			Experts.register(instance);
			Chats.register(instance);
			Friends.register(instance);
			Auctions.register(instance);
			Pictures.register(instance);
		}
		return instance;
	}

	/** Registers the reply to a=action of c=controller (any m). */
	public void on(String controller, String action, Handler handler) {
		handlers.put(controller + "/" + action, handler);
	}

	/** The reply registered so far for a=action of c=controller, or null (for a class that answers part of a call). */
	public Handler handler(String controller, String action) {
		return handlers.get(controller + "/" + action);
	}

	public synchronized String newId() {
		return String.valueOf(nextId++);
	}

	public Map<String, JSONObject> table(String kind) {
		Map<String, JSONObject> table = tables.get(kind);
		if (table == null) {
			table = new ConcurrentHashMap<String, JSONObject>();
			tables.put(kind, table);
		}
		return table;
	}

	/** Starts http on httpPort and, when a keystore is set (standin.keystore), https on httpsPort. */
	public synchronized void start(int httpPort, int httpsPort) throws Exception {
		if (!servers.isEmpty()) {
			return;
		}
		HttpServer http = HttpServer.create(new InetSocketAddress(address(), httpPort), 50);
		servers.add(http);
		String keystore = System.getProperty("standin.keystore");
		if (keystore != null) {
			char[] password = System.getProperty("standin.keystore.password", "standin").toCharArray();
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(keystore)) {
				store.load(in, password);
			}
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, password);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keys.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(address(), httpsPort), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(tls));
			servers.add(https);
		}
		for (HttpServer server : servers) {
			server.createContext("/", this::serve);
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
	}

	/** Frees the ports; start binds them again, with the tables as they are. */
	public synchronized void stop() {
		for (HttpServer server : servers) {
			server.stop(0);
		}
		servers.clear();
	}

	private void serve(HttpExchange exchange) throws IOException {
		byte[] out;
		String type = "application/json; charset=utf-8";
		int code = 200;
		try {
			String path = exchange.getRequestURI().getPath();
			if (pages.containsKey(path)) {
				out = pages.get(path).getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else if (path.startsWith("/files/")) {
				out = uploads.get(path.substring("/files/".length()));
				type = "application/octet-stream";
				if (out == null) {
					out = new byte[0];
					code = 404;
				}
			} else {
				Request request = parse(exchange);
				synchronized (calls) {
					calls.add(request.c + "/" + request.a);
				}
				overTls.put(request.c + "/" + request.a, exchange instanceof HttpsExchange);
				Handler handler = handlers.get(request.c + "/" + request.a);
				if (handler == null) {
					System.err.println("standin: no reply written for " + request.c + "/" + request.a);
				}
				Object reply = handler == null ? fail("unknown call " + request.c + "/" + request.a)
						: handler.handle(request);
				if (reply instanceof String) {
					type = "text/html; charset=utf-8";
				}
				out = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			out = fail(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private Request parse(HttpExchange exchange) throws IOException {
		Request request = new Request();
		readForm(exchange.getRequestURI().getRawQuery(), request.params);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.contains("multipart/form-data")) {
			readMultipart(body.toByteArray(), contentType.substring(contentType.indexOf("boundary=") + 9)
					.replace("\"", "").split(";")[0], request);
		} else {
			readForm(body.toString("UTF-8"), request.params);
		}
		request.m = request.get("m");
		request.c = request.get("c");
		request.a = request.get("a");
		return request;
	}

	private static void readForm(String form, Map<String, String> into) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** Splits a multipart body on its boundary: named parts become fields, parts with a filename files. */
	private static void readMultipart(byte[] body, String boundary, Request into) {
		byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, mark, 0);
		while (start >= 0) {
			int headStart = start + mark.length + 2;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
			int next = indexOf(body, mark, headStart);
			if (headEnd < 0 || next < 0) {
				return;
			}
			String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
			String name = attribute(head, "name");
			if (head.contains("filename=")) {
				into.files.put(name, content);
			} else if (name != null) {
				into.params.put(name, new String(content, StandardCharsets.UTF_8));
			}
			start = next;
		}
	}

	private static String attribute(String head, String key) {
		int at = head.indexOf(" " + key + "=\"");
		if (at < 0) {
			at = head.indexOf(";" + key + "=\"");
		}
		if (at < 0) {
			return null;
		}
		int from = at + key.length() + 3;
		return head.substring(from, head.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Stores an uploaded file and gives the address it is served from. */
	public String keepFile(String host, byte[] content, String suffix) {
		String name = newId() + suffix;
		uploads.put(name, content);
		return "http://" + host + "/files/" + name;
	}

	public static JSONObject ok(Object info) throws Exception {
		return new JSONObject().put("status", "1").put("message", "成功").put("info", info == null ? "" : info);
	}

	public static JSONObject fail(String message) {
		try {
			return new JSONObject().put("status", "0").put("message", message).put("info", JSONObject.NULL);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The rows of a table whose fields match the given pairs, newest first. */
	public JSONArray select(String kind, String... pairs) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>(table(kind).values());
		rows.sort((x, y) -> Integer.compare(y.optInt("id"), x.optInt("id")));
		JSONArray out = new JSONArray();
		for (JSONObject row : rows) {
			boolean match = true;
			for (int i = 0; i + 1 < pairs.length; i += 2) {
				match &= pairs[i + 1].equals(row.optString(pairs[i]));
			}
			if (match) {
				out.put(row);
			}
		}
		return out;
	}
}
