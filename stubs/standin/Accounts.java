// Stand-in for the app's HTTP API server: the account calls (register, log in, passwords, profile, bindings) (see ApiServer).
// A code "sent" to a phone is kept in the "code" table and in ApiServer.sentCodes (where a test reads it).
package standin;

import java.util.Random;

import org.json.JSONObject;

public class Accounts {
	private static final Random RANDOM = new Random();

	static void register(ApiServer server) {
		server.on("user", "equipment_param", request -> {
			server.table("device").put(server.newId(), new JSONObject().put("os", request.get("os"))
					.put("resolution", request.get("resolution")).put("model", request.get("model")));
			return ApiServer.ok(null);
		});
		server.on("user", "get_code", request -> {
			if (find("mobile", request.get("phonenum")) != null) {
				return ApiServer.fail("该手机号已注册");
			}
			return sendCode(server, request);
		});
		server.on("user", "find_get_code", request -> {
			if (find("mobile", request.get("phonenum")) == null) {
				return ApiServer.fail("该手机号未注册");
			}
			return sendCode(server, request);
		});
		server.on("user", "create_hhpid", request -> {
			String phone = request.get("phonenum");
			if (!useCode(server, request)) {
				return ApiServer.fail("验证码错误");
			}
			if (find("mobile", phone) != null) {
				return ApiServer.fail("该手机号已注册");
			}
			JSONObject user = addUser(phone, "", "").put("countrynum", request.get("countrynum")).put("token", newToken());
			return ApiServer.ok(new JSONObject().put("hhpid", user.get("hhpid")).put("hhptoken", user.get("token"))
					.put("phonenum", phone));
		});
		server.on("user", "register", request -> {
			JSONObject user = byToken(request.get("hhptoken"));
			if (user == null || !user.optString("hhpid").equals(request.get("hhpid"))) {
				return ApiServer.fail("注册信息无效，请重新获取验证码");
			}
			String error = checkPasswords(request);
			if (error != null) {
				return ApiServer.fail(error);
			}
			user.put("password", request.get("passwd1")).put("nickname", request.get("name"));
			return ApiServer.ok(new JSONObject().put("hhpid", user.get("hhpid")).put("name", request.get("name")));
		});
		server.on("user", "find_pwd", request -> {
			String error = checkPasswords(request);
			JSONObject user = find("mobile", request.get("phonenum"));
			if (error == null && (user == null || !useCode(server, request))) {
				error = "验证码错误";
			}
			if (error != null) {
				return ApiServer.fail(error);
			}
			user.put("password", request.get("passwd1"));
			return ApiServer.ok(null);
		});
		server.on("user", "modpwd", request -> {
			JSONObject user = byToken(request.get("hhptoken"));
			if (user == null) {
				return ApiServer.fail("请先登录");
			}
			if (!user.optString("password").equals(request.get("passwd"))) {
				return ApiServer.fail("旧密码错误");
			}
			String error = checkPasswords(request);
			if (error != null) {
				return ApiServer.fail(error);
			}
			user.put("password", request.get("passwd1"));
			return ApiServer.ok(null);
		});
		server.on("user", "modinfo", request -> {
			JSONObject user = byToken(request.get("hhptoken"));
			if (user == null) {
				return ApiServer.fail("请先登录");
			}
			boolean complete = true;
			for (String field : new String[] { "true_name", "birthday", "site", "email", "sex" }) {
				if (request.params.containsKey(field)) {
					user.put(field, request.get(field));
				}
				complete &= !user.optString(field).isEmpty();
			}
			return ApiServer.ok(new JSONObject().put("is_complete", complete ? "1" : "0"));
		});
		server.on("user", "bound_phone", request -> {
			JSONObject user = byToken(request.get("hhptoken"));
			String phone = request.get("phonenum");
			String error = user == null ? "请先登录" : checkPasswords(request);
			JSONObject other = find("mobile", phone);
			if (error == null && other != null && other != user) {
				error = "该手机号已绑定其他账号";
			}
			if (error == null && !useCode(server, request)) {
				error = "验证码错误";
			}
			if (error != null) {
				return ApiServer.fail(error);
			}
			user.put("mobile", phone).put("countrynum", request.get("countrynum")).put("password", request.get("passwd1"));
			return ApiServer.ok(new JSONObject().put("phonenum", phone));
		});
		server.on("user", "bound_sina", request -> bind(request, "weibo", "uid", "sina_uid", "sinaName", "微博用户"));
		server.on("user", "bound_qq", request -> bind(request, "qq", "openid", "qq_openid", "qqName", "QQ用户"));
		server.on("user", "remove_sina", request -> unbind(request, "sina_uid", "sinaName"));
		server.on("user", "remove_qq", request -> unbind(request, "qq_openid", "qqName"));
	}

	/** "Sends" a new code to the phone: six digits, and a letter code that the app hands back with it. */
	private static JSONObject sendCode(ApiServer server, ApiServer.Request request) throws Exception {
		String phone = request.get("phonenum");
		String code = String.valueOf(100000 + RANDOM.nextInt(900000));
		String letters = newToken().substring(0, 8);
		server.table("code").put(phone, new JSONObject().put("phonenum", phone).put("countrynum", request.get("countrynum"))
				.put("numcode", code).put("lettercode", letters));
		server.sentCodes.put(phone, code);
		return ApiServer.ok(new JSONObject().put("lettercode", letters).put("countrynum", request.get("countrynum")));
	}

	/** Whether the request's code is the one last sent to its phone (with its letter code); a matched code is used up. */
	private static boolean useCode(ApiServer server, ApiServer.Request request) {
		JSONObject sent = server.table("code").get(request.get("phonenum"));
		boolean match = sent != null && sent.optString("numcode").equals(request.get("numcode"))
				&& sent.optString("lettercode").equals(request.get("lettercode"));
		if (match) {
			server.table("code").remove(request.get("phonenum"));
		}
		return match;
	}

	private static String checkPasswords(ApiServer.Request request) {
		if (request.get("passwd1").isEmpty()) {
			return "密码不能为空";
		}
		return request.get("passwd1").equals(request.get("passwd2")) ? null : "两次输入的密码不一致";
	}

	/** Binds the third-party account that the sign-in token stands for (see ChatServer.accountOf). */
	private static JSONObject bind(ApiServer.Request request, String service, String key, String field, String nameKey,
			String namePrefix) throws Exception {
		JSONObject user = byToken(request.get("hhptoken"));
		String account = ChatServer.accountOf(service, key, request.get("token"));
		if (user == null || account == null) {
			return ApiServer.fail(user == null ? "请先登录" : "授权失败");
		}
		JSONObject other = find(field, account);
		if (other != null && other != user) {
			return ApiServer.fail("该账号已绑定其他用户");
		}
		user.put(field, account);
		return ApiServer.ok(new JSONObject().put(nameKey, namePrefix + account));
	}

	private static JSONObject unbind(ApiServer.Request request, String field, String nameKey) throws Exception {
		JSONObject user = byToken(request.get("hhptoken"));
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		user.put(field, "");
		return ApiServer.ok(new JSONObject().put(nameKey, ""));
	}

	private static String newToken() {
		return java.util.UUID.randomUUID().toString().replace("-", "");
	}

	/** Adds a user row (id, hhpid, mobile, password, token, nickname, the third-party ids) and gives it. */
	public static JSONObject addUser(String mobile, String password, String nickname) throws Exception {
		ApiServer server = ApiServer.get();
		String id = server.newId();
		JSONObject user = new JSONObject().put("id", id).put("hhpid", "8" + id).put("mobile", mobile)
				.put("countrynum", "86").put("password", password).put("token", "").put("nickname", nickname)
				.put("qq_openid", "").put("sina_uid", "").put("weixin_openid", "");
		server.table("user").put(id, user);
		return user;
	}

	/** The user whose token (hhptoken) this is; null when none. */
	public static JSONObject byToken(String token) {
		return find("token", token);
	}

	/** The user with this value in the field; null when none. */
	static JSONObject find(String field, String value) {
		for (JSONObject user : ApiServer.get().table("user").values()) {
			if (!value.isEmpty() && value.equals(user.optString(field))) {
				return user;
			}
		}
		return null;
	}
}
