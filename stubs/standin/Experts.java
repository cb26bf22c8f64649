// Stand-in for the app's HTTP API server: the calls of the expert rooms (see ApiServer). An expert room is a row
// of "profe" (made by c=index a=create_room_profe); each visitor who enters one gets an event, a row of
// "profe_event" whose id is the chat room the visitor and the expert talk in over TCP. Calls that the help rooms
// share (add_system, admit_mistake, not_admit_mistake, change_reslove, create_room) are answered here for expert
// events and expert questions (type 6) only, and handed on to the reply registered before otherwise.
// An event's state: 0 talking, 1 reported by the expert, 2 not resolved, 3 resolved, 4 archived by the expert,
// 5 or 6 the reported visitor admitted or denied, 7 put out, 8 left without talking; 0 to 3 keep it open.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

class Experts {
	private static final int PAGE = 10;

	static void register(ApiServer server) {
		server.on("index", "create_room_profe", r -> createRoom(server, r));
		server.on("index", "profe_list", r -> list(server, r));
		server.on("room", "enter_proferoom", r -> enter(server, r));
		server.on("user", "proferoom_stack", r -> queue(server, r));
		server.on("user_dynamic", "room_good", shared(server, "user_dynamic", "room_good", "room_id", r -> praise(server, r)));
		server.on("comments", "profer_comments_list", r -> comments(server, r));
		server.on("index", "setting_room_profe", r -> settings(server, r));
		server.on("user", "proferoom_out", r -> leave(server, r));
		server.on("user", "proferoom_user_push", r -> kick(server, r));
		server.on("comments", "shut_event", r -> close(server, r, "room_id", "4", "本次咨询已结束"));
		// not resolved (2) and resolved after all (3) keep the event open: the expert may archive or report it, the asker thanks
		server.on("comments", "major_not_reslove", r -> close(server, r, "room_id", "2", "已提交，感谢反馈"));
		server.on("comments", "change_reslove", shared(server, "comments", "change_reslove", "room_id",
				r -> close(server, r, "room_id", "3", "已改为已解决")));
		server.on("comments", "admit_mistake", shared(server, "comments", "admit_mistake", "room_id",
				r -> close(server, r, "room_id", "5", "您已认错，系统将以双倍悬赏额惩罚")));
		server.on("comments", "not_admit_mistake", shared(server, "comments", "not_admit_mistake", "room_id",
				r -> close(server, r, "room_id", "6", "我们会尽快核实")));
		server.on("comments", "add_system", shared(server, "comments", "add_system", "room_id",
				r -> thank(server, r, "自动好评", "", "")));
		server.on("user_opinion", "report", shared(server, "user_opinion", "report", "room_id", r -> report(server, r)));
		server.on("comments", "add", shared(server, "comments", "add", "room_id", r -> !"1".equals(r.get("room_type")) ? ApiServer.fail("事件不存在")
				: thank(server, r, r.get("content"), r.files.containsKey("voices") ? server.keepFile("api.example", r.files.get("voices"), ".amr") : "", r.get("duration"))));
	}

	/** A reply for expert events (the field names one), handing other requests on to the reply registered before. */
	private static ApiServer.Handler shared(ApiServer server, String c, String a, String field, ApiServer.Handler mine) {
		ApiServer.Handler before = server.handler(c, a);
		return r -> before == null || server.table("profe_event").containsKey(r.get(field))
				|| server.table("profe").containsKey(r.get(field)) ? mine.handle(r) : before.handle(r);
	}

	/** A success that the app shows by its message. */
	private static JSONObject said(String message) throws Exception {
		return ApiServer.ok(null).put("message", message);
	}

	private static String publicId(JSONObject user) {
		String hhpid = user.optString("hhpid");
		return hhpid.isEmpty() ? user.optString("id") : hhpid;
	}

	/** The user as the rooms show one (RoomUserBean). */
	private static JSONObject roomUser(JSONObject user, String eventId, String state) throws Exception {
		return new JSONObject().put("hhpid", publicId(user)).put("name", user.optString("nickname"))
				.put("headimg", user.optString("headimg")).put("backimg", user.optString("backimg"))
				.put("avatar_circle", user.optString("avatar_circle")).put("level", user.optInt("level", 1))
				.put("slevel", user.optInt("slevel", 1)).put("cur_level", "1").put("roomid", eventId).put("state", state)
				.put("have_talk", "0").put("online", 1);
	}

	private static Object createRoom(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = Accounts.byToken(r.get("hhptoken"));
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		if (r.get("experts").trim().isEmpty()) {
			return ApiServer.fail("请填写行业");
		}
		JSONObject room = server.table("profe").get(r.get("room_id"));
		if (room == null || !room.optString("owner").equals(user.optString("id"))) {
			if (server.select("profe", "owner", user.optString("id")).length() >= 2) {
				return ApiServer.fail("最多创建两个专长群");
			}
			String id = server.newId();
			room = new JSONObject().put("id", id).put("owner", user.optString("id")).put("hhpb", "0").put("people", "5")
					.put("is_note", "0").put("is_business", "1").put("describe", "").put("backimg", "")
					.put("createtime", String.valueOf(System.currentTimeMillis() / 1000)).put("good", new JSONArray());
			server.table("profe").put(id, room);
		}
		room.put("experts", r.get("experts")).put("years", r.get("years")).put("field", r.get("field"));
		return ApiServer.ok(new JSONObject().put("profe_id", room.optString("id")));
	}

	/** The visitors in the room now: its events still open. */
	private static JSONArray openEvents(ApiServer server, String roomId) throws Exception {
		return server.select("profe_event", "profe", roomId, "open", "1");
	}

	/** A room as the list shows it (MajorRoomListBean), for the user asking. */
	private static JSONObject listRow(ApiServer server, JSONObject room, JSONObject user) throws Exception {
		JSONObject owner = server.table("user").get(room.optString("owner"));
		String me = user == null ? "" : user.optString("id");
		int in = openEvents(server, room.optString("id")).length();
		int queued = server.select("profe_queue", "profe", room.optString("id")).length();
		boolean inside = user != null && server.select("profe_event", "profe", room.optString("id"), "visitor", me, "open", "1").length() > 0;
		JSONArray good = room.optJSONArray("good");
		boolean praised = false;
		for (int i = 0; good != null && i < good.length(); i++) {
			praised |= me.equals(good.optString(i));
		}
		return new JSONObject().put("Id", room.optString("id")).put("hhpid", owner == null ? "" : publicId(owner))
				.put("headimg", owner == null ? "" : owner.optString("headimg"))
				.put("avatar_circle", owner == null ? "" : owner.optString("avatar_circle"))
				.put("level", owner == null ? 1 : owner.optInt("level", 1)).put("slevel", owner == null ? 1 : owner.optInt("slevel", 1))
				.put("experts", room.optString("experts")).put("years", room.optString("years")).put("field", room.optString("field"))
				.put("hhpb", room.optString("hhpb")).put("people", room.optString("people")).put("is_note", room.optString("is_note"))
				.put("is_business", room.optString("is_business")).put("describe", room.optString("describe"))
				.put("backimg", room.optString("backimg")).put("createtime", room.optString("createtime"))
				.put("isself", me.equals(room.optString("owner")) ? "1" : "0").put("in_online", 1)
				.put("in_room_type", inside ? 1 : 0).put("current_person_num", String.valueOf(in))
				.put("line_up", String.valueOf(queued))
				.put("is_room_line", user != null && server.select("profe_queue", "profe", room.optString("id"), "user", me).length() > 0 ? "1" : "0")
				.put("comment_num", String.valueOf(server.select("profe_comment", "profe", room.optString("id")).length()))
				.put("is_good", praised ? "1" : "0").put("good_num", good == null ? 0 : good.length());
	}

	/** order_type 1 open rooms first, 2 most reviews, 3 cheapest, 4 dearest; search in trade and fields; pages after min. */
	private static Object list(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = Accounts.byToken(r.get("hhptoken"));
		String search = r.get("search").trim();
		java.util.List<JSONObject> rows = new java.util.ArrayList<JSONObject>();
		for (JSONObject room : server.table("profe").values()) {
			if (search.isEmpty() || room.optString("experts").contains(search) || room.optString("field").contains(search)
					|| room.optString("describe").contains(search)) {
				rows.add(listRow(server, room, user));
			}
		}
		String order = r.get("order_type");
		java.util.Comparator<JSONObject> by = (x, y) -> Integer.compare(y.optInt("Id"), x.optInt("Id"));
		if ("1".equals(order)) {
			by = java.util.Comparator.<JSONObject>comparingInt(x -> "1".equals(x.optString("is_business")) ? 0 : 1).thenComparing(by);
		} else if ("2".equals(order)) {
			by = java.util.Comparator.<JSONObject>comparingInt(x -> -x.optInt("comment_num")).thenComparing(by);
		} else if ("3".equals(order)) {
			by = java.util.Comparator.<JSONObject>comparingInt(x -> x.optInt("hhpb")).thenComparing(by);
		} else if ("4".equals(order)) {
			by = java.util.Comparator.<JSONObject>comparingInt(x -> -x.optInt("hhpb")).thenComparing(by);
		}
		rows.sort(by);
		// min is how many rows the pages so far gave
		int from = Math.max(0, r.getInt("min", 0));
		JSONArray page = new JSONArray();
		for (int i = from; i < rows.size() && i < from + PAGE; i++) {
			page.put(rows.get(i));
		}
		int next = from + page.length();
		return ApiServer.ok(new JSONObject().put("list", page).put("isover", next < rows.size() ? 0 : 1)
				.put("min", String.valueOf(next)).put("cur_id", String.valueOf(next)).put("count", rows.size()));
	}

	/** The room as its screens read it (MajorRoomBean): the expert's, with its visitors, or a visitor's own event. */
	private static Object enter(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = Accounts.byToken(r.get("hhptoken"));
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		JSONObject room = server.table("profe").get(r.get("roomid"));
		if (room == null) {
			return ApiServer.fail("房间不存在");
		}
		JSONObject owner = server.table("user").get(room.optString("owner"));
		String me = user.optString("id");
		JSONObject info = new JSONObject().put("roomid", room.optString("id")).put("hhpid", publicId(owner));
		for (String field : new String[] { "experts", "years", "backimg", "field", "describe", "hhpb", "people", "createtime",
				"is_note", "is_business" }) {
			info.put(field, room.optString(field));
		}
		JSONArray visitors = new JSONArray();
		JSONArray open = openEvents(server, room.optString("id"));
		if (me.equals(room.optString("owner"))) {
			for (int i = 0; i < open.length(); i++) {
				JSONObject event = open.getJSONObject(i);
				JSONObject visitor = server.table("user").get(event.optString("visitor"));
				visitors.put(roomUser(visitor, event.optString("id"), event.optString("state")));
				ChatServer.get().joinRoom(event.optString("id"), me);
			}
			info.put("is_self", "1").put("master", roomUser(owner, "", "0")).put("myself", roomUser(owner, "", "0"));
			return ApiServer.ok(info.put("userlist", visitors));
		}
		JSONArray mine = server.select("profe_event", "profe", room.optString("id"), "visitor", me, "open", "1");
		JSONObject event = mine.length() > 0 ? mine.getJSONObject(0) : null;
		if (event == null) {
			if (!"1".equals(room.optString("is_business")) && !"1".equals(room.optString("is_note"))) {
				return ApiServer.fail("该房间已休业");
			}
			if (open.length() >= room.optInt("people", 5)) {
				return ApiServer.fail("房间人数已满，请排队");
			}
			int price = room.optInt("hhpb", 0);
			synchronized (user) {
				if (price > user.optInt("hhpb", 0)) {
					return ApiServer.fail("金币不足");
				}
				user.put("hhpb", String.valueOf(user.optInt("hhpb", 0) - price));
			}
			String id = server.newId();
			event = new JSONObject().put("id", id).put("profe", room.optString("id")).put("visitor", me).put("open", "1")
					.put("state", "0").put("paid", String.valueOf(price));
			server.table("profe_event").put(id, event);
			JSONArray queued = server.select("profe_queue", "profe", room.optString("id"), "user", me);
			for (int i = 0; i < queued.length(); i++) {
				server.table("profe_queue").remove(queued.getJSONObject(i).optString("id"));
			}
			JSONObject entered = roomUser(user, id, "0").put("roomid", room.optString("id")).put("event_id", id)
					.put("level", String.valueOf(user.optInt("level", 1))).put("slevel", String.valueOf(user.optInt("slevel", 1)));
			ChatServer.get().push(room.optString("owner"), new JSONObject().put("type", "1101")
					.put("message", user.optString("nickname") + "进入了房间").put("info", entered).toString());
		}
		ChatServer.get().joinRoom(event.optString("id"), me);
		ChatServer.get().joinRoom(event.optString("id"), room.optString("owner"));
		JSONObject myself = roomUser(user, event.optString("id"), event.optString("state"));
		myself.put("have_talk", ChatServer.get().messageCount(event.optString("id")) > 0 ? "1" : "0");
		info.put("is_self", "0").put("master", roomUser(owner, "", "0")).put("myself", myself);
		return ApiServer.ok(info.put("userlist", visitors));
	}

	private static Object queue(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = Accounts.byToken(r.get("hhptoken"));
		JSONObject room = server.table("profe").get(r.get("roomid"));
		if (user == null || room == null) {
			return ApiServer.fail(user == null ? "请先登录" : "房间不存在");
		}
		if (server.select("profe_queue", "profe", room.optString("id"), "user", user.optString("id")).length() == 0) {
			String id = server.newId();
			server.table("profe_queue").put(id, new JSONObject().put("id", id).put("profe", room.optString("id")).put("user", user.optString("id")));
		}
		return ApiServer.ok(new JSONObject().put("line_up", String.valueOf(server.select("profe_queue", "profe", room.optString("id")).length())));
	}

	private static Object praise(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = Accounts.byToken(r.get("hhptoken"));
		JSONObject room = server.table("profe").get(r.get("room_id"));
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		JSONArray good = room.optJSONArray("good");
		for (int i = 0; i < good.length(); i++) {
			if (user.optString("id").equals(good.optString(i))) {
				return ApiServer.fail("您已经赞过了");
			}
		}
		good.put(user.optString("id"));
		return ApiServer.ok(new JSONObject().put("good_num", good.length()));
	}

	/** The reviews of a room (EvaluateBean), newest first, paged after min. */
	private static Object comments(ApiServer server, ApiServer.Request r) throws Exception {
		JSONArray all = server.select("profe_comment", "profe", r.get("roomid"));
		int from = Math.max(0, r.getInt("min", 0));
		JSONArray page = new JSONArray();
		for (int i = from; i < all.length() && i < from + PAGE; i++) {
			JSONObject comment = all.getJSONObject(i);
			JSONObject writer = server.table("user").get(comment.optString("user"));
			page.put(new JSONObject(comment.toString()).put("hhpid", publicId(writer)).put("name", writer.optString("nickname"))
					.put("headimg", writer.optString("headimg")).put("avatar_circle", writer.optString("avatar_circle"))
					.put("level", writer.optInt("level", 1)).put("slevel", writer.optInt("slevel", 1)));
		}
		int next = from + page.length();
		return ApiServer.ok(new JSONObject().put("list", page).put("isover", next < all.length() ? 0 : 1).put("min", String.valueOf(next)));
	}

	/** The owner changes what is sent: open or rest, the readme, the background, the price, the places, notes. */
	private static Object settings(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = Accounts.byToken(r.get("hhptoken"));
		JSONObject room = server.table("profe").get(r.get("profe_id"));
		if (user == null || room == null || !room.optString("owner").equals(user.optString("id"))) {
			return ApiServer.fail("只有房主可以设置房间");
		}
		String people = r.get("people");
		if (!people.isEmpty() && !people.matches("[135]")) {
			return ApiServer.fail("房间人数只能是1、3或5人");
		}
		for (String field : new String[] { "describe", "is_business", "hhpb", "people", "is_note" }) {
			if (r.params.containsKey(field)) {
				room.put(field, r.get(field));
			}
		}
		byte[] image = r.files.get("backimg");
		if (image != null) {
			room.put("backimg", server.keepFile("api.example", image, ".jpg"));
		}
		return ApiServer.ok(new JSONObject().put("is_business", room.optString("is_business")).put("describe", room.optString("describe"))
				.put("backimg", room.optString("backimg")).put("hhpb", room.optString("hhpb")).put("people", room.optString("people"))
				.put("is_note", room.optString("is_note")));
	}

	/** A visitor leaves without talking: the event closes, the coins go back, the expert is told. */
	private static Object leave(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = Accounts.byToken(r.get("hhptoken"));
		JSONObject event = server.table("profe_event").get(r.get("event_id"));
		if (user == null || event == null || !event.optString("visitor").equals(user.optString("id"))) {
			return ApiServer.fail("您不在这个房间");
		}
		if (ChatServer.get().messageCount(event.optString("id")) > 0) {
			return ApiServer.fail("已经交谈过，请先评价本次咨询");
		}
		synchronized (user) {
			user.put("hhpb", String.valueOf(user.optInt("hhpb", 0) + event.optInt("paid", 0)));
		}
		event.put("open", "0").put("state", "8");
		tellOwner(server, event, user);
		return said("退出房间成功");
	}

	private static void tellOwner(ApiServer server, JSONObject event, JSONObject visitor) throws Exception {
		JSONObject room = server.table("profe").get(event.optString("profe"));
		ChatServer.get().push(room.optString("owner"), new JSONObject().put("type", "1005").put("message", visitor.optString("nickname") + "离开了房间")
				.put("info", new JSONObject().put("hhpid", publicId(visitor)).put("roomid", event.optString("id"))).toString());
	}

	/** The expert puts a visitor (by hhpid) out of the room. */
	private static Object kick(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = Accounts.byToken(r.get("hhptoken"));
		JSONObject room = server.table("profe").get(r.get("roomid"));
		if (user == null || room == null || !room.optString("owner").equals(user.optString("id"))) {
			return ApiServer.fail("只有房主可以踢人");
		}
		JSONArray open = openEvents(server, room.optString("id"));
		for (int i = 0; i < open.length(); i++) {
			JSONObject event = open.getJSONObject(i);
			JSONObject visitor = server.table("user").get(event.optString("visitor"));
			if (publicId(visitor).equals(r.get("hhpid"))) {
				event.put("open", "0").put("state", "7");
				ChatServer.get().push(visitor.optString("id"), new JSONObject().put("type", "1106").put("message", "您已被请出房间")
						.put("info", new JSONObject().put("roomid", room.optString("id"))).toString());
				return said("已请出房间");
			}
		}
		return ApiServer.fail("该用户不在房间");
	}

	/** An event ends (the field names it) with a state; the visitor or the expert may end it. */
	private static Object close(ApiServer server, ApiServer.Request r, String field, String state, String message) throws Exception {
		JSONObject user = Accounts.byToken(r.get("hhptoken"));
		JSONObject event = server.table("profe_event").get(r.get(field));
		if (user == null || event == null) {
			return ApiServer.fail("事件不存在");
		}
		JSONObject room = server.table("profe").get(event.optString("profe"));
		boolean visitor = event.optString("visitor").equals(user.optString("id"));
		if (!visitor && !room.optString("owner").equals(user.optString("id"))) {
			return ApiServer.fail("您不在这个房间");
		}
		event.put("open", state.matches("[23]") ? "1" : "0").put("state", state).put("result_by", user.optString("id"));
		if (r.params.containsKey("type")) {
			event.put("reason", r.get("type"));
		}
		if (visitor && "0".equals(event.optString("open"))) {
			tellOwner(server, event, user);
		}
		return said(message);
	}

	/** The visitor's thanks (automatic, or by hand in text or voice): the event ends resolved, the expert gets the price and the review. */
	private static Object thank(ApiServer server, ApiServer.Request r, String content, String voiceUrl, String duration) throws Exception {
		JSONObject user = Accounts.byToken(r.get("hhptoken"));
		JSONObject event = server.table("profe_event").get(r.get("room_id"));
		if (user == null || event == null || !event.optString("visitor").equals(user.optString("id"))) {
			return ApiServer.fail("事件不存在");
		}
		if (!"1".equals(event.optString("open"))) {
			return ApiServer.fail("已经评价过了");
		}
		JSONObject room = server.table("profe").get(event.optString("profe"));
		JSONObject owner = server.table("user").get(room.optString("owner"));
		synchronized (owner) {
			owner.put("hhpb", String.valueOf(owner.optInt("hhpb", 0) + event.optInt("paid", 0)));
		}
		event.put("open", "0").put("state", "3");
		String id = server.newId();
		server.table("profe_comment").put(id, new JSONObject().put("id", id).put("profe", room.optString("id"))
				.put("user", user.optString("id")).put("content", content).put("voiceUrl", voiceUrl).put("duration", duration)
				.put("voiceId", id).put("createtime", String.valueOf(System.currentTimeMillis() / 1000)));
		tellOwner(server, event, user);
		return said("感谢成功");
	}

	/** A report of the visitor of an expert event, kept for the staff; the expert's report asks the visitor to admit or deny (state 1). */
	private static Object report(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = Accounts.byToken(r.get("hhptoken"));
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		String id = server.newId();
		server.table("report").put(id, new JSONObject().put("id", id).put("user", user.optString("id")).put("room_id", r.get("room_id"))
				.put("type", r.get("type")).put("content", r.get("content")));
		JSONObject event = server.table("profe_event").get(r.get("room_id"));
		if (event != null && server.table("profe").get(event.optString("profe")).optString("owner").equals(user.optString("id"))) {
			event.put("state", "1");
		}
		return said("举报成功");
	}
}
