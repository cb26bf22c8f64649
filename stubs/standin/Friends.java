// Stand-in for the app's HTTP API server: the calls of friends, the friend circle and profiles (see ApiServer).
// Kinds stored: "focus" (from follows to), "contact" (a phone number in a user's address book),
// "dynamic" (a friend circle post; a shared one names its first author in sharehhpid), "dynamic_comment",
// "good" (a praise), "report", "comment"
// (a helper thanked in a help room: to, from, type "1" in the asker's words or "0" by the system),
// "collect" (a collected post). Several calls wrap the reply registered before them (modinfo,
// userinfo, report, the room thanks) and add what these screens need.
package standin;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class Friends {
	static final int PAGE = 10;

	static void register(ApiServer server) {
		server.on("user", "other_userinfo", r -> {
			JSONObject me = me(server, r);
			String key = r.get("userid").trim();
			JSONObject user = first(server.select("user", "hhpid", key));
			if (user == null) {
				user = first(server.select("user", "mobile", key));
			}
			return user == null ? ApiServer.fail("该用户不存在") : ApiServer.ok(info(server, user, me));
		});
		// The profile's name, pictures, readme and dream voice; the other fields go to the accounts' modinfo.
		ApiServer.Handler accounts = server.handler("user", "modinfo");
		server.on("user", "modinfo", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			for (String field : new String[] { "name", "readme" }) {
				if (r.params.containsKey(field)) {
					me.put(field.equals("name") ? "nickname" : field, r.get(field));
				}
			}
			for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
				boolean dream = f.getKey().equals("dream");
				me.put(dream ? "dreamUrl" : f.getKey(), server.keepFile("api.example", f.getValue(), dream ? ".amr" : ".jpg"));
				if (dream) {
					me.put("duration", r.get("duration")).put("dreamId", server.newId());
				}
			}
			if ("-1".equals(r.get("duration"))) {
				me.put("dreamUrl", "").put("duration", "");
			}
			JSONObject reply = accounts == null ? ApiServer.ok(new JSONObject()) : (JSONObject) accounts.handle(r);
			JSONObject info = reply.optJSONObject("info");
			if (info != null) {
				JSONObject mine = info(server, me, me).put("dream", me.optString("dreamUrl"));
				for (java.util.Iterator<String> keys = mine.keys(); keys.hasNext();) {
					String key = keys.next();
					if (!info.has(key)) {
						info.put(key, mine.get(key));
					}
				}
			}
			return reply;
		});

		// The profile fields that the main screens' userinfo leaves out (pictures, readme, dream, fans, next level).
		ApiServer.Handler userinfo = server.handler("user", "userinfo");
		if (userinfo != null) {
			server.on("user", "userinfo", r -> {
				JSONObject reply = (JSONObject) userinfo.handle(r);
				JSONObject info = reply.optJSONObject("info"), me = me(server, r);
				if (info != null && me != null) {
					JSONObject mine = info(server, me, me);
					for (String key : new String[] { "backimg", "readme", "dreamUrl", "duration", "dreamId", "feats", "next_experience" }) {
						if (!info.has(key)) {
							info.put(key, mine.optString(key));
						}
					}
				}
				return reply;
			});
		}

		// follows
		server.on("user_focus", "user_focus", r -> {
			JSONObject me = me(server, r);
			String to = r.get("hhpid");
			if (me == null || first(server.select("user", "hhpid", to)) == null) {
				return ApiServer.fail("关注失败");
			}
			if (to.equals(me.optString("hhpid"))) {
				return ApiServer.fail("不能关注自己");
			}
			if (!follows(server, me.optString("hhpid"), to)) {
				String id = server.newId();
				server.table("focus").put(id, new JSONObject().put("id", id).put("from", me.optString("hhpid")).put("to", to));
			}
			return ApiServer.ok(new JSONObject().put("type", relation(server, me.optString("hhpid"), to))).put("message", "关注成功");
		});
		server.on("user_focus", "user_focus_cancel", r -> {
			JSONObject me = me(server, r);
			JSONObject row = me == null ? null : first(server.select("focus", "from", me.optString("hhpid"), "to", r.get("hhpid")));
			if (row == null) {
				return ApiServer.fail("您还没有关注TA");
			}
			server.table("focus").remove(row.optString("id"));
			return ApiServer.ok("").put("message", "已取消关注");
		});
		server.on("user_focus", "focus_list", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			String hhpid = me.optString("hhpid");
			boolean fans = "0".equals(r.get("type"));
			JSONArray rows = fans ? server.select("focus", "to", hhpid) : server.select("focus", "from", hhpid);
			JSONObject page = page(rows, r.get("min"));
			JSONArray list = new JSONArray();
			for (int i = 0; i < page.getJSONArray("list").length(); i++) {
				JSONObject row = page.getJSONArray("list").getJSONObject(i);
				String other = row.optString(fans ? "from" : "to");
				JSONObject user = first(server.select("user", "hhpid", other));
				if (user != null) {
					list.put(brief(user).put("Id", row.optInt("id")).put("is_reject", rejects(server, hhpid, other))
							.put("is_focus", fans ? (follows(server, hhpid, other) ? 1 : 0) : (follows(server, other, hhpid) ? 1 : 0)));
				}
			}
			page.put("list", list);
			if (!fans) {
				page.put("add_foucus_count", String.valueOf(possible(server, me).length()));
			}
			return ApiServer.ok(page);
		});
		server.on("user_focus", "possible_focus", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			JSONArray list = new JSONArray();
			JSONArray users = possible(server, me);
			for (int i = 0; i < users.length(); i++) {
				JSONObject user = users.getJSONObject(i);
				list.put(new JSONObject().put("name", name(user)).put("telNum", user.optString("mobile"))
						.put("hhpid", user.optString("hhpid")).put("type", "2"));
			}
			return ApiServer.ok(new JSONObject().put("list", list).put("isover", 1));
		});
		server.on("user_focus", "upload_mobile", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			for (String mobile : r.get("mobile").split(",")) {
				mobile = mobile.trim();
				if (!mobile.isEmpty() && server.select("contact", "owner", me.optString("hhpid"), "mobile", mobile).length() == 0) {
					String id = server.newId();
					server.table("contact").put(id, new JSONObject().put("id", id).put("owner", me.optString("hhpid")).put("mobile", mobile));
				}
			}
			return ApiServer.ok("");
		});
		server.on("user_focus", "mobile_select", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			String hhpid = me.optString("hhpid");
			JSONArray contacts = server.select("contact", "owner", hhpid);
			JSONArray list = new JSONArray();
			for (int i = 0; i < contacts.length(); i++) {
				String mobile = contacts.getJSONObject(i).optString("mobile");
				JSONObject user = first(server.select("user", "mobile", mobile));
				JSONObject model = new JSONObject().put("telNum", mobile).put("name", user == null ? mobile : name(user))
						.put("hhpid", user == null ? "" : user.optString("hhpid"));
				String type;
				if (user == null) {
					type = "0";
				} else if (r.params.containsKey("gid")) {
					type = Chats.members(server, r.get("gid")).contains(user.optString("hhpid")) ? "6" : "5";
				} else {
					type = relation(server, hhpid, user.optString("hhpid"));
				}
				list.put(model.put("type", type));
			}
			return ApiServer.ok(new JSONObject().put("list", list).put("isover", 1));
		});

		// the friend circle
		server.on("user_dynamic", "add_dynamic", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			if (r.get("content").isEmpty() && r.files.isEmpty()) {
				return ApiServer.fail("请输入内容");
			}
			String id = server.newId();
			JSONObject post = new JSONObject().put("id", id).put("Id", id).put("hhpid", me.optString("hhpid"))
					.put("content", r.get("content")).put("level", r.get("level")).put("user", r.get("user"))
					.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
			JSONArray pictures = new JSONArray();
			for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
				if (f.getKey().equals("voices")) {
					post.put("voiceUrl", server.keepFile("server.example", f.getValue(), ".amr")).put("voiceId", id)
							.put("duration", r.get("duration"));
				} else {
					String url = server.keepFile("server.example", f.getValue(), ".jpg");
					pictures.put(new JSONObject().put("id", server.newId()).put("imageUrl", url).put("largeUrl", url));
				}
			}
			server.table("dynamic").put(id, post.put("pictures", pictures));
			return ApiServer.ok("").put("message", "发表成功");
		});
		server.on("user_dynamic", "all_dynamic", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			JSONArray seen = new JSONArray();
			JSONArray all = server.select("dynamic");
			for (int i = 0; i < all.length(); i++) {
				JSONObject post = all.getJSONObject(i);
				if (visible(server, post, me.optString("hhpid"))) {
					seen.put(post);
				}
			}
			return ApiServer.ok(posts(server, page(seen, r.get("min")), me));
		});
		server.on("user_dynamic", "list_dynamic", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			return ApiServer.ok(posts(server, page(server.select("dynamic", "hhpid", me.optString("hhpid")), r.get("min")), me));
		});
		server.on("user_dynamic", "list_other_dynamic", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			JSONArray seen = new JSONArray();
			JSONArray theirs = server.select("dynamic", "hhpid", r.get("hhpid"));
			for (int i = 0; i < theirs.length(); i++) {
				if (visible(server, theirs.getJSONObject(i), me.optString("hhpid"))) {
					seen.put(theirs.getJSONObject(i));
				}
			}
			return ApiServer.ok(posts(server, page(seen, r.get("min")), me));
		});
		server.on("user_dynamic", "del_dynamic", r -> {
			JSONObject me = me(server, r);
			JSONObject post = server.table("dynamic").get(r.get("dynamic_id"));
			if (me == null || post == null || !post.optString("hhpid").equals(me.optString("hhpid"))) {
				return ApiServer.fail("删除失败");
			}
			server.table("dynamic").remove(r.get("dynamic_id"));
			return ApiServer.ok("").put("message", "删除成功");
		});
		server.on("user_dynamic", "add_good", r -> {
			JSONObject me = me(server, r);
			if (me == null || !server.table("dynamic").containsKey(r.get("dynamic_id"))) {
				return ApiServer.fail("赞失败");
			}
			if (server.select("good", "dynamic_id", r.get("dynamic_id"), "hhpid", me.optString("hhpid")).length() > 0) {
				return ApiServer.fail("您已经赞过了");
			}
			String id = server.newId();
			server.table("good").put(id, new JSONObject().put("id", id).put("dynamic_id", r.get("dynamic_id")).put("hhpid", me.optString("hhpid")));
			return ApiServer.ok("").put("message", "赞成功");
		});
		server.on("user_dynamic", "list_dynamic_comments", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			JSONObject page = page(server.select("dynamic_comment", "dynamic_id", r.get("dynamic_id")), r.get("min"));
			JSONArray list = new JSONArray();
			for (int i = 0; i < page.getJSONArray("list").length(); i++) {
				JSONObject c = page.getJSONArray("list").getJSONObject(i);
				JSONObject user = first(server.select("user", "hhpid", c.optString("hhpid")));
				JSONObject out = user == null ? new JSONObject() : brief(user);
				list.put(out.put("Id", c.optString("id")).put("userid", c.optString("hhpid")).put("username", out.optString("name"))
						.put("isself", c.optString("hhpid").equals(me.optString("hhpid")) ? 1 : 0)
						.put("content", c.optString("content")).put("voiceUrl", c.optString("voiceUrl"))
						.put("voiceId", c.optString("voiceId")).put("duration", c.optString("duration"))
						.put("createtime", c.optString("createtime")).put("childComment", new JSONArray()));
			}
			return ApiServer.ok(page.put("list", list));
		});
		server.on("user_dynamic", "add_dynamic_comments", r -> {
			JSONObject me = me(server, r);
			if (me == null || !server.table("dynamic").containsKey(r.get("dynamic_id"))) {
				return ApiServer.fail("评论失败");
			}
			if (r.get("content").isEmpty() && !r.files.containsKey("voices")) {
				return ApiServer.fail("请输入评论内容");
			}
			String id = server.newId();
			JSONObject c = new JSONObject().put("id", id).put("dynamic_id", r.get("dynamic_id")).put("hhpid", me.optString("hhpid"))
					.put("content", r.get("content")).put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
			if (r.files.containsKey("voices")) {
				c.put("voiceUrl", server.keepFile("server.example", r.files.get("voices"), ".amr")).put("voiceId", id)
						.put("duration", r.get("duration"));
			}
			server.table("dynamic_comment").put(id, c);
			return ApiServer.ok("").put("message", "评论成功");
		});
		server.on("user_dynamic", "del_dynamic_comment", r -> {
			JSONObject me = me(server, r);
			JSONObject c = server.table("dynamic_comment").get(r.get("comment_id"));
			if (me == null || c == null || !c.optString("hhpid").equals(me.optString("hhpid"))) {
				return ApiServer.fail("删除失败");
			}
			server.table("dynamic_comment").remove(r.get("comment_id"));
			return ApiServer.ok("").put("message", "删除成功");
		});
		// Thanks in a help room (answered by the rooms' replies) leave comments on the helpers thanked.
		for (String action : new String[] { "add", "find_thing", "add_system" }) {
			ApiServer.Handler thanks = server.handler("comments", action);
			if (thanks == null) {
				continue;
			}
			server.on("comments", action, r -> {
				JSONObject reply = (JSONObject) thanks.handle(r);
				JSONObject room = server.table("room").get(r.get("room_id")), me = me(server, r);
				if ("1".equals(reply.optString("status")) && room != null && me != null) {
					boolean system = action.equals("add_system");
					JSONArray members = room.optJSONArray("members");
					java.util.List<String> chosen = java.util.Arrays.asList(r.get("users").split(","));
					for (int i = 0; members != null && i < members.length(); i++) {
						String to = members.getString(i);
						if (!to.equals(me.optString("hhpid")) && (system || chosen.contains(to))) {
							String id = server.newId();
							server.table("comment").put(id, new JSONObject().put("id", id).put("to", to).put("from", me.optString("hhpid"))
									.put("type", system ? "0" : "1").put("room_id", r.get("room_id")).put("content", r.get("content"))
									.put("voiceUrl", system ? "" : room.optString("thanks_voice")).put("duration", r.get("duration"))
									.put("createtime", String.valueOf(System.currentTimeMillis() / 1000)));
						}
					}
				}
				return reply;
			});
		}
		// What users said of a user's help: type 1 in their own words (grouped by who said it, the latest
		// first, the older ones in mlist), type 0 the system's (one group per user, num times).
		server.on("comments", "comments_list", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			String hhpid = r.get("hhpid").isEmpty() ? me.optString("hhpid") : r.get("hhpid");
			JSONArray all = server.select("comment", "to", hhpid);
			java.util.LinkedHashMap<String, JSONObject> groups = new java.util.LinkedHashMap<String, JSONObject>();
			java.util.Set<String> people = new java.util.HashSet<String>();
			int own = 0, system = 0;
			for (int i = 0; i < all.length(); i++) {
				JSONObject c = all.getJSONObject(i);
				people.add(c.optString("from"));
				boolean mine = "1".equals(c.optString("type"));
				own += mine ? 1 : 0;
				system += mine ? 0 : 1;
				if (mine != "1".equals(r.get("type"))) {
					continue;
				}
				JSONObject group = groups.get(c.optString("from"));
				if (group == null) {
					JSONObject user = first(server.select("user", "hhpid", c.optString("from")));
					group = (user == null ? new JSONObject() : brief(user)).put("id", c.optString("id")).put("content", c.optString("content"))
							.put("voiceUrl", c.optString("voiceUrl")).put("voiceId", c.optString("id")).put("duration", c.optString("duration"))
							.put("createtime", c.optString("createtime")).put("mlist", new JSONArray()).put("num", "1");
					groups.put(c.optString("from"), group);
				} else {
					group.put("num", String.valueOf(group.getInt("num") + 1));
					group.getJSONArray("mlist").put(new JSONObject().put("content", c.optString("content")).put("createtime", c.optString("createtime"))
							.put("voiceUrl", c.optString("voiceUrl")).put("voiceId", c.optString("id")).put("duration", c.optString("duration"))
							.put("level", group.optInt("level", 1)));
				}
			}
			JSONObject page = page(new JSONArray(groups.values()), r.get("min"));
			return ApiServer.ok(page.put("use_count", own).put("sys_count", system).put("peop_count", people.size())
					.put("eve_count", server.select("comment", "to", hhpid).length()));
		});
		// Collections: voices (kept by add_collect_voice) and posts.
		if (server.handler("user_collect", "add_collect") == null) {
			server.on("user_collect", "add_collect", r -> {
				JSONObject me = me(server, r);
				if (me == null || !server.table("dynamic").containsKey(r.get("id"))) {
					return ApiServer.fail(me == null ? "请先登录" : "该动态不存在");
				}
				if (server.select("collect", "hhpid", me.optString("hhpid"), "item", r.get("id")).length() > 0) {
					return ApiServer.fail("已经收藏过了");
				}
				String id = server.newId();
				server.table("collect").put(id, new JSONObject().put("id", id).put("hhpid", me.optString("hhpid")).put("item", r.get("id"))
						.put("type", r.get("type")).put("createtime", String.valueOf(System.currentTimeMillis() / 1000)));
				return ApiServer.ok("").put("message", "收藏成功");
			});
		}
		server.on("user_collect", "list_collect_voice", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			JSONObject page = page(server.select("collect_voice", "hhpid", me.optString("hhpid")), r.get("min"));
			JSONArray list = new JSONArray();
			for (int i = 0; i < page.getJSONArray("list").length(); i++) {
				JSONObject c = page.getJSONArray("list").getJSONObject(i);
				JSONObject owner = voiceOwner(server, c.optString("voice"));
				list.put((owner == null ? new JSONObject() : brief(owner)).put("Id", c.optString("id")).put("voiceId", c.optString("id"))
						.put("voiceUrl", c.optString("voice")).put("duration", c.optString("duration")).put("create_time", c.optString("createtime")));
			}
			return ApiServer.ok(page.put("list", list));
		});
		server.on("user_collect", "list_collect", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			JSONObject page = page(server.select("collect", "hhpid", me.optString("hhpid")), r.get("min"));
			JSONArray list = new JSONArray();
			for (int i = 0; i < page.getJSONArray("list").length(); i++) {
				JSONObject c = page.getJSONArray("list").getJSONObject(i);
				JSONObject post = server.table("dynamic").get(c.optString("item"));
				if (post == null) {
					list.put(new JSONObject().put("Id", c.optString("item")).put("isDelete", "1").put("create_time", c.optString("createtime")));
					continue;
				}
				JSONObject shown = posts(server, new JSONObject().put("list", new JSONArray().put(post)), me).getJSONArray("list").getJSONObject(0);
				list.put(shown.put("name", shown.optString("username")).put("create_time", shown.optString("createtime"))
						.put("isself", String.valueOf(shown.optInt("isself"))).put("report", shown.optString("isreport")).put("type", c.optString("type")));
			}
			return ApiServer.ok(page.put("list", list));
		});
		// A user reported from a room.
		server.on("comments", "room_report", r -> {
			JSONObject me = me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			if (first(server.select("user", "hhpid", r.get("hhpid_to"))) == null) {
				return ApiServer.fail("该用户不存在");
			}
			if (server.select("report", "room_id", r.get("room_id"), "hhpid_to", r.get("hhpid_to"), "user", me.optString("id")).length() > 0) {
				return ApiServer.fail("您已经举报过了");
			}
			String id = server.newId();
			server.table("report").put(id, new JSONObject().put("id", id).put("room_id", r.get("room_id"))
					.put("hhpid_to", r.get("hhpid_to")).put("user", me.optString("id")));
			return ApiServer.ok("").put("message", "举报成功");
		});
		// Reports of posts (type 1) and of their comments (type 2); others go to the reply registered before.
		ApiServer.Handler reports = server.handler("user_opinion", "report");
		server.on("user_opinion", "report", r -> {
			JSONObject me = me(server, r);
			String id = r.get("room_id");
			if (reports != null && !server.table("dynamic").containsKey(id) && !server.table("dynamic_comment").containsKey(id)) {
				return reports.handle(r);
			}
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			if (server.select("report", "room_id", id, "type", r.get("type"), "user", me.optString("id")).length() > 0) {
				return ApiServer.fail("您已经举报过了");
			}
			String reportId = server.newId();
			server.table("report").put(reportId, new JSONObject().put("id", reportId).put("room_id", id).put("type", r.get("type"))
					.put("user", me.optString("id")));
			return ApiServer.ok("").put("message", "举报成功");
		});
	}

	/** The signed-in user of a request (by its hhptoken), or null. */
	static JSONObject me(ApiServer server, ApiServer.Request r) throws Exception {
		String token = r.get("hhptoken");
		return token.isEmpty() ? null : first(server.select("user", "token", token));
	}

	static JSONObject first(JSONArray rows) throws Exception {
		return rows.length() == 0 ? null : rows.getJSONObject(0);
	}

	static String name(JSONObject user) {
		return user.optString("nickname", user.optString("name"));
	}

	static boolean follows(ApiServer server, String from, String to) throws Exception {
		return server.select("focus", "from", from, "to", to).length() > 0;
	}

	/** What the other user is to me, as the address book's rows carry it: 1 I follow, 3 follows me, 4 both, 2 neither. */
	static String relation(ApiServer server, String me, String other) throws Exception {
		boolean mine = follows(server, me, other), theirs = follows(server, other, me);
		return mine && theirs ? "4" : mine ? "1" : theirs ? "3" : "2";
	}

	/** Whether the user has blocked the other's private messages: "1", else "2" (is_reject as the chat screen reads it). */
	static String rejects(ApiServer server, String from, String to) throws Exception {
		return server.select("im_reject", "from", from, "to", to).length() > 0 ? "1" : "2";
	}

	/** What lists show of a user. */
	static JSONObject brief(JSONObject user) throws Exception {
		return new JSONObject().put("hhpid", user.optString("hhpid")).put("name", name(user))
				.put("headimg", user.optString("headimg")).put("avatar_circle", user.optString("avatar_circle"))
				.put("level", user.optInt("level", 1)).put("slevel", user.optInt("slevel", 1));
	}

	/**
	 * A user's profile as UserInfoBean reads it, seen by viewer. The levels are 3 medals of 3 grades; each
	 * step up takes 100 experience more than the one before (next_experience, from the level and grade).
	 */
	static JSONObject info(ApiServer server, JSONObject user, JSONObject viewer) throws Exception {
		JSONObject info = new JSONObject(user.toString());
		info.remove("password");
		info.remove("token");
		String hhpid = user.optString("hhpid");
		return info.put("name", name(user)).put("phonenum", user.optString("mobile"))
				.put("level", user.optInt("level", 1)).put("slevel", user.optInt("slevel", 1))
				.put("feats", String.valueOf(server.select("focus", "to", hhpid).length()))
				.put("experience", user.optString("experience", "0"))
				.put("next_experience", String.valueOf(100 * ((user.optInt("level", 1) - 1) * 3 + user.optInt("slevel", 1))))
				.put("isFoucs", viewer != null && follows(server, viewer.optString("hhpid"), hhpid) ? "1" : "0")
				.put("is_reject", viewer == null ? "2" : rejects(server, viewer.optString("hhpid"), hhpid));
	}

	/** Who a voice is by: the author of the post or comment it was sent with, or the user whose dream it is. */
	static JSONObject voiceOwner(ApiServer server, String url) throws Exception {
		for (String kind : new String[] { "dynamic", "dynamic_comment" }) {
			JSONObject row = first(server.select(kind, "voiceUrl", url));
			if (row != null) {
				return first(server.select("user", "hhpid", row.optString("hhpid")));
			}
		}
		return first(server.select("user", "dreamUrl", url));
	}

	/** Users who follow me or are in my address book, whom I don't follow yet. */
	static JSONArray possible(ApiServer server, JSONObject me) throws Exception {
		String hhpid = me.optString("hhpid");
		JSONArray out = new JSONArray();
		JSONArray users = server.select("user");
		for (int i = 0; i < users.length(); i++) {
			JSONObject user = users.getJSONObject(i);
			String other = user.optString("hhpid");
			if (!other.equals(hhpid) && !follows(server, hhpid, other) && (follows(server, other, hhpid)
					|| server.select("contact", "owner", hhpid, "mobile", user.optString("mobile")).length() > 0)) {
				out.put(user);
			}
		}
		return out;
	}

	/** Whether a post is shown to a user: the author's own, or by scope (0 all, 1 friends, 2 those chosen). */
	static boolean visible(ApiServer server, JSONObject post, String viewer) throws Exception {
		String author = post.optString("hhpid");
		if (author.equals(viewer)) {
			return true;
		}
		switch (post.optString("level", "0")) {
		case "1":
			return follows(server, author, viewer) && follows(server, viewer, author);
		case "2":
			return post.optString("user").contains("\"" + viewer + "\"");
		default:
			return follows(server, viewer, author);
		}
	}

	/** A post shared to the user's friend circle: posted again by the user, for all who follow them, from its first author. */
	static void reshare(ApiServer server, JSONObject post, JSONObject user) throws Exception {
		String id = server.newId();
		JSONObject copy = new JSONObject(post.toString()).put("id", id).put("Id", id).put("hhpid", user.optString("hhpid"))
				.put("level", "0").put("user", "").put("sharehhpid", post.optString("sharehhpid", post.optString("hhpid")))
				.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
		copy.remove("shares");
		server.table("dynamic").put(id, copy);
	}

	/** One page of rows (newest first) after the row with id min: {list, isover (1 at the end), min}. */
	static JSONObject page(JSONArray rows, String min) throws Exception {
		JSONArray list = new JSONArray();
		int from = 0;
		if (!min.isEmpty()) {
			while (from < rows.length() && rows.getJSONObject(from).optInt("id") >= Integer.parseInt(min)) {
				from++;
			}
		}
		for (int i = from; i < rows.length() && list.length() < PAGE; i++) {
			list.put(rows.getJSONObject(i));
		}
		String last = list.length() == 0 ? min : list.getJSONObject(list.length() - 1).optString("id");
		return new JSONObject().put("list", list).put("min", last).put("isover", from + list.length() >= rows.length() ? 1 : 0);
	}

	/** A page of posts as CommonInfoBean reads them. */
	static JSONObject posts(ApiServer server, JSONObject page, JSONObject me) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < page.getJSONArray("list").length(); i++) {
			JSONObject post = new JSONObject(page.getJSONArray("list").getJSONObject(i).toString());
			String id = post.optString("id");
			JSONObject author = first(server.select("user", "hhpid", post.optString("hhpid")));
			if (author != null) {
				JSONObject b = brief(author);
				post.put("username", b.optString("name")).put("headimg", b.optString("headimg"))
						.put("avatar_circle", b.optString("avatar_circle")).put("level", b.optInt("level")).put("slevel", b.optInt("slevel"));
			}
			post.remove("user");
			JSONArray shares = (JSONArray) post.remove("shares");
			list.put(post.put("good", String.valueOf(server.select("good", "dynamic_id", id).length()))
					.put("is_good", server.select("good", "dynamic_id", id, "hhpid", me.optString("hhpid")).length() > 0 ? "1" : "0")
					.put("comments_count", String.valueOf(server.select("dynamic_comment", "dynamic_id", id).length()))
					.put("share", String.valueOf(shares == null ? 0 : shares.length())).put("isself", post.optString("hhpid").equals(me.optString("hhpid")) ? 1 : 0)
					.put("isreport", server.select("report", "room_id", id, "user", me.optString("id")).length() > 0 ? "1" : "0"));
		}
		return page.put("list", list);
	}
}
