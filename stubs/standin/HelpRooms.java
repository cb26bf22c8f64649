// Stand-in for the app's HTTP API server: the calls of help requests, their lists and rooms (see ApiServer).
// Rooms live in the "room" table (type 1 near, 2 partner, 3 lost, 5 find loser, 6 professional, 8 remind).
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

class HelpRooms {
	/** Reward steps offered by gold_list, as far as the asker's coins reach. */
	private static final int[] GOLD = { 1, 2, 5, 10, 20, 50, 100 };
	/** Coins of a user whose row holds none yet. */
	static final int START_COINS = 100;
	private static final int PAGE = 10;

	static void register(ApiServer server) {
		server.on("public_port", "gold_list", request -> {
			JSONObject user = Accounts.byToken(request.get("hhptoken"));
			if (user == null) {
				return ApiServer.fail("请先登录");
			}
			JSONArray list = new JSONArray();
			for (int gold : GOLD) {
				if (gold <= coins(user)) {
					list.put(new JSONObject().put("gold", String.valueOf(gold)).put("name", gold + "乐助币"));
				}
			}
			if (list.length() == 0) {
				return ApiServer.fail("乐助币不足");
			}
			return ApiServer.ok(new JSONObject().put("list", list));
		});
		server.on("index", "create_room", request -> createRoom(server, request));
		server.on("index", "help_list_ad", request -> list(server, request, request.get("help_type")));
		server.on("remind", "remind_list", request -> list(server, request, "8"));
		server.on("history_event", "lists", request -> history(server, request));
		// shares of a room or a friend circle post: to the friend circle (share_dynamic), or to a third party (add_share_dynamic, type 1)
		server.on("user_dynamic", "share_dynamic", request -> share(server, request, "circle"));
		server.on("user_dynamic", "add_share_dynamic", request -> share(server, request, request.get("thirdtype")));
		server.on("user", "check_pwd", request -> {
			JSONObject user = Accounts.byToken(request.get("hhptoken"));
			if (user == null) {
				return ApiServer.fail("请先登录");
			}
			return user.optString("password").equals(request.get("passwd")) ? ApiServer.ok("").put("message", "密码正确")
					: ApiServer.fail("密码错误");
		});
		server.on("room", "enter_room", request -> enter(server, request));
		server.on("room", "enter_partnerroom", request -> enter(server, request));
		server.on("remind", "remind_enter", request -> enter(server, request));
		server.on("user_opinion", "report", request -> report(server, request));
		server.on("user_dynamic", "room_good", request -> praise(server, request));
		server.on("remind", "praise", request -> praise(server, request));
		// in the room: the listen and location toggles, kicking, no new entries, leaving
		server.on("user", "room_user_ear", request -> member(server, request, "roomid", (room, user) -> {
			boolean listen = "2".equals(request.get("type"));
			room.getJSONObject("ears").put(user.optString("hhpid"), listen ? 1 : 2);
			if (listen) {
				ChatServer.get().joinRoom(room.getString("Id"), user.optString("id"));
			} else {
				ChatServer.get().leaveRoom(room.getString("Id"), user.optString("id"));
			}
			return ApiServer.ok("").put("message", listen ? "已开启收听" : "已关闭收听");
		}));
		server.on("user", "room_user_site", request -> owner(server, request, "roomid", (room, user) -> {
			boolean shown = "1".equals(request.get("type"));
			room.put("is_site", shown ? "1" : "2");
			return ApiServer.ok("").put("message", shown ? "已公开您的位置" : "已隐藏您的位置");
		}));
		server.on("user", "room_user_push", request -> owner(server, request, "roomid", (room, user) -> {
			String hhpid = request.get("hhpid");
			if (!remove(room.getJSONArray("members"), hhpid) || hhpid.equals(user.optString("hhpid"))) {
				return ApiServer.fail("该用户不在房间内");
			}
			room.getJSONArray("kicked").put(hhpid);
			ChatServer.get().leaveRoom(room.getString("Id"), hhpid);
			return ApiServer.ok("").put("message", "已将TA请出房间");
		}));
		server.on("room", "room_is_fulluser", request -> owner(server, request, "roomid", (room, user) -> {
			room.put("is_fulluser", "1");
			return ApiServer.ok("").put("message", "已停止进人");
		}));
		server.on("user", "user_in_room", request -> member(server, request, "roomid", (room, user) -> {
			if (user.optString("hhpid").equals(room.optString("hhpid"))) {
				return ApiServer.fail("房主不能退出房间");
			}
			remove(room.getJSONArray("members"), user.optString("hhpid"));
			ChatServer.get().leaveRoom(room.getString("Id"), user.optString("id"));
			return ApiServer.ok("").put("message", "已退出房间");
		}));
		// finishing an event: the owner's choices, then the helpers' answer
		server.on("comments", "add_system", request -> asker(server, request, (room, user) -> {
			if (!user.optString("hhpid").equals(room.optString("hhpid"))) {
				// a loser thanks the finder: the amount the finder asked goes to the finder
				synchronized (HelpRooms.class) {
					int asked = Math.min(room.optInt("hhpb"), coins(user));
					JSONObject finder = Accounts.find("hhpid", room.optString("hhpid"));
					user.put("hhpb", String.valueOf(coins(user) - asked));
					finder.put("hhpb", String.valueOf(coins(finder) + asked));
				}
				return ApiServer.ok("").put("message", "已自动好评，索取额已转给拾到者");
			}
			pay(server, room, helpers(room), room.optInt("hhpb"));
			return finish(room, "3", "已自动好评，悬赏已分给帮助者");
		}));
		server.on("comments", "not_reslove", request -> asker(server, request, (room, user) -> {
			room.put("state", "2");
			return ApiServer.ok("").put("message", "已提交，问题未解决");
		}));
		server.on("comments", "change_reslove", request -> owner(server, request, "room_id", (room, user) -> {
			room.put("state", "0");
			return ApiServer.ok("").put("message", "已改为已解决");
		}));
		server.on("comments", "close_room", request -> owner(server, request, "room_id", (room, user) -> {
			refund(server, room);
			return finish(room, "4", "房间已关闭");
		}));
		server.on("index", "close_room", request -> owner(server, request, "room_id", (room, user) -> {
			refund(server, room);
			return finish(room, "4", "房间已关闭");
		}));
		server.on("remind", "remind_close", request -> owner(server, request, "roomid", (room, user) -> {
			refund(server, room);
			return finish(room, "4", "提醒已关闭");
		}));
		server.on("comments", "admit_mistake", request -> owner(server, request, "room_id", (room, user) -> {
			int reward = room.optInt("hhpb");
			synchronized (user) {
				user.put("hhpb", String.valueOf(coins(user) - reward));
			}
			pay(server, room, helpers(room), reward * 2);
			return finish(room, "5", "您已认错，系统将以双倍悬赏额惩罚");
		}));
		server.on("comments", "not_admit_mistake", request -> owner(server, request, "room_id", (room, user) -> finish(room, "6", "我们会尽快核实")));
		server.on("comments", "find_thing_rmb", request -> owner(server, request, "room_id", (room, user) -> {
			pay(server, room, helpers(room), room.optInt("hhpb"));
			return finish(room, "3", "恭喜找回，悬赏已转给帮助者");
		}));
		server.on("comments", "no_find", request -> owner(server, request, "room_id", (room, user) -> {
			refund(server, room);
			return finish(room, "4", "很遗憾没有找回，悬赏已退回");
		}));
		// thanking helpers: the reward (and what the owner adds) to the chosen users
		for (String action : new String[] { "add", "find_thing" }) {
			server.on("comments", action, request -> owner(server, request, "room_id", (room, user) -> {
				int extra = request.getInt("hhpb_add", 0);
				if (extra < 0 || extra > coins(user)) {
					return ApiServer.fail("乐助币不足");
				}
				JSONArray chosen = new JSONArray();
				for (String hhpid : request.get("users").split(",")) {
					if (contains(helpers(room), hhpid)) {
						chosen.put(hhpid);
					}
				}
				if (chosen.length() == 0) {
					return ApiServer.fail("请选择要感谢的人");
				}
				synchronized (user) {
					user.put("hhpb", String.valueOf(coins(user) - extra));
				}
				pay(server, room, chosen, room.optInt("hhpb") + extra);
				room.put("thanks", request.get("content"));
				if (request.files.containsKey("voices")) {
					room.put("thanks_voice", server.keepFile("api.example", request.files.get("voices"), ".amr"));
				}
				return finish(room, "3", "感谢已送出");
			}));
		}
		server.on("user", "send_hhpb", request -> {
			JSONObject user = Accounts.byToken(request.get("hhptoken"));
			JSONObject to = Accounts.find("hhpid", request.get("hhpid"));
			int coins = request.getInt("hhpb", 0);
			if (user == null || to == null) {
				return ApiServer.fail(user == null ? "请先登录" : "用户不存在");
			}
			if (to == user) {
				return ApiServer.fail("不能送给自己");
			}
			synchronized (HelpRooms.class) {
				if (coins <= 0 || coins > coins(user)) {
					return ApiServer.fail("乐助币不足");
				}
				user.put("hhpb", String.valueOf(coins(user) - coins));
				to.put("hhpb", String.valueOf(coins(to) + coins));
			}
			return ApiServer.ok("").put("message", "赠送成功");
		});
		server.on("comments", "agree_room", request -> member(server, request, "room_id", (room, user) -> {
			remove(room.getJSONArray("members"), user.optString("hhpid"));
			return ApiServer.ok("").put("message", "您已认同房主的结果");
		}));
		server.on("remind", "create_remind", request -> {
			request.params.put("type", "8");
			return createRoom(server, request);
		});
	}

	interface RoomAction {
		Object act(JSONObject room, JSONObject user) throws Exception;
	}

	/** Runs the action for a member of the room named by the field. */
	private static Object member(ApiServer server, ApiServer.Request request, String field, RoomAction action) throws Exception {
		JSONObject user = Accounts.byToken(request.get("hhptoken"));
		JSONObject room = server.table("room").get(request.get(field));
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		if (room == null || !contains(room.getJSONArray("members"), user.optString("hhpid"))) {
			return ApiServer.fail("您不在该房间内");
		}
		synchronized (room) {
			return action.act(room, user);
		}
	}

	/** Runs the action for the one who asks for help in the room: its owner, or in a find-the-owner room (5) a visitor. */
	private static Object asker(ApiServer server, ApiServer.Request request, RoomAction action) throws Exception {
		return member(server, request, "room_id", (room, user) -> user.optString("hhpid").equals(room.optString("hhpid"))
				!= "5".equals(room.optString("type")) ? action.act(room, user) : ApiServer.fail("只有求助者可以这样做"));
	}

	/** Runs the action for the owner of the room named by the field. */
	private static Object owner(ApiServer server, ApiServer.Request request, String field, RoomAction action) throws Exception {
		return member(server, request, field, (room, user) -> user.optString("hhpid").equals(room.optString("hhpid"))
				? action.act(room, user) : ApiServer.fail("只有房主可以这样做"));
	}

	private static JSONObject finish(JSONObject room, String state, String message) throws Exception {
		room.put("state", state).put("is_end", "1");
		return ApiServer.ok("").put("message", message);
	}

	/** The members who are not the owner. */
	private static JSONArray helpers(JSONObject room) throws Exception {
		JSONArray out = new JSONArray(), members = room.getJSONArray("members");
		for (int i = 0; i < members.length(); i++) {
			if (!members.getString(i).equals(room.optString("hhpid"))) {
				out.put(members.getString(i));
			}
		}
		return out;
	}

	/** Shares coins among the helpers (the first gets what does not divide); with none, the owner keeps the reward. */
	private static void pay(ApiServer server, JSONObject room, JSONArray helpers, int total) throws Exception {
		if (helpers.length() == 0) {
			refund(server, room);
			return;
		}
		if ("1".equals(room.optString("hhpbtype"))) {
			return;
		}
		room.put("held", 0);
		for (int i = 0; i < helpers.length(); i++) {
			JSONObject helper = Accounts.find("hhpid", helpers.getString(i));
			if (helper != null) {
				synchronized (helper) {
					int share = total / helpers.length() + (i == 0 ? total % helpers.length() : 0);
					helper.put("hhpb", String.valueOf(coins(helper) + share));
				}
			}
		}
	}

	/** Gives a coin reward back to the owner. */
	private static void refund(ApiServer server, JSONObject room) throws Exception {
		JSONObject owner = Accounts.find("hhpid", room.optString("hhpid"));
		if (owner != null) {
			synchronized (owner) {
				owner.put("hhpb", String.valueOf(coins(owner) + room.optInt("held")));
			}
		}
		room.put("held", 0);
	}

	static boolean contains(JSONArray list, String value) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			if (list.getString(i).equals(value)) {
				return true;
			}
		}
		return false;
	}

	static boolean remove(JSONArray list, String value) throws Exception {
		for (int i = 0; i < list.length(); i++) {
			if (list.getString(i).equals(value)) {
				list.remove(i);
				return true;
			}
		}
		return false;
	}

	/** The user as the rooms show one (RoomUserBean). */
	static JSONObject roomUser(JSONObject user, String roomId) throws Exception {
		return new JSONObject().put("hhpid", user.optString("hhpid")).put("name", user.optString("nickname"))
				.put("headimg", user.optString("headimg")).put("backimg", user.optString("backimg"))
				.put("avatar_circle", user.optString("avatar_circle")).put("level", user.optInt("level", 1))
				.put("slevel", user.optInt("slevel", 1)).put("cur_level", "1").put("roomid", roomId).put("state", "1")
				.put("have_talk", "0").put("is_talk", "0").put("online", 1);
	}

	/** Metres between two "lng,lat" points; -1 when either is missing. */
	static double distance(String from, String to) {
		try {
			String[] a = from.split(","), b = to.split(",");
			double lat1 = Math.toRadians(Double.parseDouble(a[1])), lat2 = Math.toRadians(Double.parseDouble(b[1]));
			double dLng = Math.toRadians(Double.parseDouble(b[0]) - Double.parseDouble(a[0]));
			double c = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
			return 6371000 * Math.acos(Math.min(1, c));
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static String juli(double metres) {
		return metres < 0 ? "" : metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000);
	}

	/** A room as the lists show it (CommonListBean), seen by the viewer from where. */
	private static JSONObject row(JSONObject room, JSONObject viewer, String where) throws Exception {
		JSONObject owner = Accounts.find("hhpid", room.optString("hhpid"));
		JSONObject row = new JSONObject(room.toString());
		for (String key : new String[] { "members", "kicked", "ears", "good", "reporters", "held", "shares" }) {
			row.remove(key);
		}
		JSONObject shown = owner == null ? new JSONObject() : roomUser(owner, room.optString("Id"));
		for (String key : new String[] { "name", "headimg", "backimg", "avatar_circle", "level", "slevel", "cur_level" }) {
			row.put(key, shown.opt(key));
		}
		String viewerId = viewer == null ? "" : viewer.optString("hhpid");
		row.put("juli", juli(distance(where, room.optString("lng_lat"))))
				.put("isself", viewerId.equals(room.optString("hhpid")) ? "1" : "0")
				.put("isreport", room.has("reporters") && contains(room.getJSONArray("reporters"), viewerId) ? "1" : "0")
				.put("in_room_type", contains(room.getJSONArray("members"), viewerId) ? "1" : "0")
				.put("is_good", contains(room.getJSONArray("good"), viewerId) ? "1" : "0")
				.put("praiseNum", String.valueOf(room.getJSONArray("good").length()));
		return row;
	}

	/** Open rooms of a type: searched, near the viewer for near asks, ordered (1 nearest, 2 newest, 3/4 reward), 10 a page from min. */
	private static Object list(ApiServer server, ApiServer.Request request, String type) throws Exception {
		JSONObject viewer = Accounts.byToken(request.get("hhptoken"));
		String where = request.get("lng_lat"), search = request.get("search").trim();
		java.util.List<JSONObject> rooms = new java.util.ArrayList<JSONObject>();
		// professional questions: in one of the viewer's expert fields (6), or in none (9)
		boolean professional = "6".equals(type) || "9".equals(type);
		java.util.List<String> fields = new java.util.ArrayList<String>();
		for (JSONObject profe : server.table("profe").values()) {
			if (viewer != null && viewer.optString("id").equals(profe.optString("owner"))) {
				for (String field : new String[] { profe.optString("experts"), profe.optString("field") }) {
					if (!field.trim().isEmpty()) {
						fields.add(field.trim());
					}
				}
			}
		}
		for (JSONObject room : server.table("room").values()) {
			double metres = distance(where, room.optString("lng_lat"));
			boolean inField = false;
			for (String field : fields) {
				inField |= room.optString("title").contains(field) || room.optString("content").contains(field);
			}
			if ((professional ? "6".equals(room.optString("type")) && inField == "6".equals(type) : type.equals(room.optString("type"))) && "0".equals(room.optString("is_end", "0"))
					&& (search.isEmpty() || room.optString("title").contains(search) || room.optString("content").contains(search))
					&& (!"1".equals(type) && !"1".equals(request.get("list_type")) || metres <= room.optDouble("adjunct", Double.MAX_VALUE))) {
				rooms.add(room);
			}
		}
		String order = "3".equals(request.get("list_type")) ? "2" : request.get("order_type");
		java.util.Comparator<JSONObject> newest = (x, y) -> Integer.compare(y.optInt("Id"), x.optInt("Id"));
		if ("1".equals(order)) {
			rooms.sort(java.util.Comparator.<JSONObject>comparingDouble(r -> distance(where, r.optString("lng_lat"))).thenComparing(newest));
		} else if ("3".equals(order)) {
			rooms.sort(java.util.Comparator.<JSONObject>comparingInt(r -> -r.optInt("hhpb")).thenComparing(newest));
		} else if ("4".equals(order)) {
			rooms.sort(java.util.Comparator.<JSONObject>comparingInt(r -> r.optInt("hhpb")).thenComparing(newest));
		} else {
			rooms.sort(newest);
		}
		int from = request.getInt("min", 0);
		JSONArray list = new JSONArray();
		for (int i = from; i < Math.min(rooms.size(), from + PAGE); i++) {
			list.put(row(rooms.get(i), viewer, where));
		}
		return ApiServer.ok(new JSONObject().put("list", list).put("min", String.valueOf(from + PAGE))
				.put("isover", from + PAGE < rooms.size() ? 0 : 1));
	}

	/** Enters a room: the viewer becomes a member (unless kicked out, or the room takes no one new) and gets its messages. */
	private static Object enter(ApiServer server, ApiServer.Request request) throws Exception {
		JSONObject user = Accounts.byToken(request.get("hhptoken"));
		JSONObject room = server.table("room").get(request.get("roomid"));
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		if (room == null) {
			return ApiServer.fail("房间不存在");
		}
		String hhpid = user.optString("hhpid");
		synchronized (room) {
			JSONArray members = room.getJSONArray("members");
			boolean known = contains(members, hhpid);
			if (!known && contains(room.getJSONArray("kicked"), hhpid)) {
				return ApiServer.fail("您已被房主请出该房间");
			}
			if (!known && ("1".equals(room.optString("is_fulluser")) || "1".equals(room.optString("is_end")))) {
				return ApiServer.fail("该房间已停止进人");
			}
			if (!known) {
				members.put(hhpid);
			}
			if (room.getJSONObject("ears").optInt(hhpid, 1) == 1) {
				ChatServer.get().joinRoom(room.getString("Id"), user.optString("id"));
			}
			JSONObject info = info(room, user).put("juli", juli(distance(request.get("lng_lat"), room.optString("lng_lat"))))
					.put("in_room_type", known ? "1" : "0");
			return ApiServer.ok(info);
		}
	}

	/**
	 * Stores a share of a room or a post by the user (to the circle once), answering its count of shares; a post
	 * shared to the circle is posted there again by the user (Friends.reshare).
	 */
	private static Object share(ApiServer server, ApiServer.Request request, String way) throws Exception {
		JSONObject user = Accounts.byToken(request.get("hhptoken"));
		JSONObject post = server.table("dynamic").get(request.get("dynamicid"));
		JSONObject room = post != null ? post : server.table("room").get(request.get("dynamicid"));
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		if (room == null) {
			return ApiServer.fail("分享的内容不存在");
		}
		synchronized (room) {
			if (!room.has("shares")) {
				room.put("shares", new JSONArray());
			}
			JSONArray shares = room.getJSONArray("shares");
			String share = user.optString("hhpid") + "/" + way;
			if ("circle".equals(way) && contains(shares, share)) {
				return ApiServer.fail("您已经分享过了");
			}
			shares.put(share);
			if (post != null && "circle".equals(way)) {
				Friends.reshare(server, post, user);
			}
			return ApiServer.ok(new JSONObject().put("share", String.valueOf(shares.length()))).put("message", "分享成功");
		}
	}

	/** The open rooms of the user: its own (type 0, SOS) or those it helps in (type 1), newest first, 10 a page. */
	private static Object history(ApiServer server, ApiServer.Request request) throws Exception {
		JSONObject user = Accounts.byToken(request.get("hhptoken"));
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		String hhpid = user.optString("hhpid");
		boolean own = "0".equals(request.get("type"));
		JSONArray all = new JSONArray(), red = new JSONArray(), list = new JSONArray(), ids = new JSONArray();
		java.util.List<String> redIds = java.util.Arrays.asList(request.get("red_add_room").split(";"));
		for (int i = 0, rows = (all = server.select("room")).length(); i < rows; i++) {
			JSONObject room = all.getJSONObject(i);
			if ("0".equals(room.optString("is_end", "0")) && contains(room.getJSONArray("members"), hhpid)
					&& own == hhpid.equals(room.optString("hhpid"))) {
				ids.put(room.getString("Id"));
				(redIds.contains(room.getString("Id")) ? red : list).put(info(room, user));
			}
		}
		int from = request.getInt("min", 0);
		JSONArray page = new JSONArray();
		for (int i = from; i < Math.min(list.length(), from + PAGE); i++) {
			page.put(list.get(i));
		}
		return ApiServer.ok(new JSONObject().put("list", page).put("red_add_room", from == 0 ? red : new JSONArray())
				.put("room_all_id", ids).put("min", String.valueOf(from + PAGE)).put("isover", from + PAGE < list.length() ? 0 : 1));
	}

	/** A room as its screen shows it (CommonRoomBean): the owner as master, the other members as users. */
	private static JSONObject info(JSONObject room, JSONObject viewer) throws Exception {
		JSONObject info = row(room, viewer, "");
		JSONArray members = room.getJSONArray("members"), users = new JSONArray();
		for (int i = 0; i < members.length(); i++) {
			JSONObject member = Accounts.find("hhpid", members.getString(i));
			if (member != null && !members.getString(i).equals(room.optString("hhpid"))) {
				users.put(roomUser(member, room.getString("Id")));
			}
		}
		JSONObject owner = Accounts.find("hhpid", room.optString("hhpid"));
		return info.put("master", owner == null ? new JSONObject().put("hhpid", room.optString("hhpid")) : roomUser(owner, room.getString("Id")))
				.put("userlist", users).put("is_ear", room.getJSONObject("ears").optInt(viewer.optString("hhpid"), 1))
				.put("history", new JSONArray());
	}

	/** Reports a room (from a list, type 0, or by a helper in it, type 4): once a user; a helper's report disputes the result. */
	private static Object report(ApiServer server, ApiServer.Request request) throws Exception {
		JSONObject user = Accounts.byToken(request.get("hhptoken"));
		JSONObject room = server.table("room").get(request.get("room_id"));
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		if (room == null) {
			return ApiServer.fail("举报的内容不存在");
		}
		synchronized (room) {
			if (user.optString("hhpid").equals(room.optString("hhpid"))) {
				if (!"4".equals(request.get("type"))) {
					return ApiServer.fail("不能举报自己");
				}
				// the owner ends the event, giving a reason
				refund(server, room);
				return finish(room.put("end_reason", request.get("content")), "4", "事件已结束");
			}
			if (!room.has("reporters")) {
				room.put("reporters", new JSONArray());
			}
			if (contains(room.getJSONArray("reporters"), user.optString("hhpid"))) {
				return ApiServer.fail("您已经举报过了");
			}
			room.getJSONArray("reporters").put(user.optString("hhpid"));
			if ("4".equals(request.get("type")) && "2".equals(room.optString("state"))) {
				room.put("state", "1");
			}
			return ApiServer.ok("").put("message", "举报成功");
		}
	}

	/** Praises a room once a user (is_good 1), or takes the praise back. */
	private static Object praise(ApiServer server, ApiServer.Request request) throws Exception {
		JSONObject user = Accounts.byToken(request.get("hhptoken"));
		JSONObject room = server.table("room").get(request.get("room_id"));
		if (user == null || room == null) {
			return ApiServer.fail(user == null ? "请先登录" : "房间不存在");
		}
		synchronized (room) {
			JSONArray good = room.getJSONArray("good");
			boolean was = remove(good, user.optString("hhpid"));
			if (!was) {
				good.put(user.optString("hhpid"));
			}
			return ApiServer.ok(new JSONObject().put("is_good", was ? "0" : "1").put("num", good.length()))
					.put("message", was ? "已取消点赞" : "点赞成功");
		}
	}

	static int coins(JSONObject user) {
		return user.optInt("hhpb", START_COINS);
	}

	/** Stores a posted request (text, voice, pictures, reward) as a room of its type, the asker its first member. */
	private static Object createRoom(ApiServer server, ApiServer.Request request) throws Exception {
		JSONObject user = Accounts.byToken(request.get("hhptoken"));
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		String title = request.get("title"), content = request.get("content");
		if (title.trim().isEmpty() && content.trim().isEmpty() && !request.files.containsKey("voices")) {
			return ApiServer.fail("请输入求助内容");
		}
		int reward = request.getInt("hhpb", 0);
		boolean coinReward = !"1".equals(request.get("hhpbtype"));
		// a reward in coins is held from the asker; in a find-the-owner room (5) hhpb is what the finder asks
		boolean held = coinReward && !"5".equals(request.get("type"));
		synchronized (user) {
			if (reward < 0 || held && reward > coins(user)) {
				return ApiServer.fail("乐助币不足");
			}
			if (held) {
				user.put("hhpb", String.valueOf(coins(user) - reward));
			}
		}
		String id = server.newId();
		JSONObject room = new JSONObject().put("Id", id).put("id", id).put("type", request.get("type"))
				.put("hhpid", user.optString("hhpid")).put("title", title).put("content", content)
				.put("hhpb", String.valueOf(reward)).put("hhpbtype", coinReward ? "0" : "1").put("held", held ? reward : 0)
				.put("adjunct", request.get("adjunct")).put("wait_time", request.get("wait_time"))
				.put("lng_lat", request.get("event_lng_lat").isEmpty() ? request.get("lng_lat") : request.get("event_lng_lat"))
				.put("createtime", String.valueOf(System.currentTimeMillis() / 1000)).put("state", "0")
				.put("is_fulluser", "0").put("voiceUrl", "").put("duration", "0")
				.put("members", new JSONArray().put(user.optString("hhpid"))).put("kicked", new JSONArray())
				.put("ears", new JSONObject()).put("is_site", "2").put("good", new JSONArray());
		byte[] voice = request.files.get("voices");
		if (voice != null) {
			room.put("voiceUrl", server.keepFile("api.example", voice, ".amr")).put("duration", request.get("duration"))
					.put("voiceId", id);
		}
		JSONArray pictures = new JSONArray();
		for (int i = 0; request.files.containsKey("pictures[" + i + "]"); i++) {
			String url = server.keepFile("api.example", request.files.get("pictures[" + i + "]"), ".jpg");
			pictures.put(new JSONObject().put("id", String.valueOf(i)).put("imageUrl", url).put("largeUrl", url));
		}
		room.put("pictures", pictures);
		server.table("room").put(id, room);
		ChatServer.get().joinRoom(id, user.optString("id"));
		int posted = server.select("room", "hhpid", user.optString("hhpid")).length();
		return ApiServer.ok(new JSONObject().put("id", id).put("newthird", posted <= 3 ? "1" : "0")
				.put("hhpb", "发布成功，分享给好友可以更快得到帮助")).put("message", "发布成功");
	}
}
