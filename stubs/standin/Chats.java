// Stand-in for the app's HTTP API server: the calls of private and group chat, groups and the news box (see ApiServer).
// Kinds stored: "im_reject" (from blocks to), "group" (gid, name, info, headimg, owner), "group_member" (gid, hhpid),
// "mail" (a news box mail to a user), "opinion" (a feedback message, or the reply to one).
package standin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class Chats {
	static void register(ApiServer server) {
		server.on("user", "client_im_msgreject", r -> {
			JSONObject me = Friends.me(server, r);
			String peer = r.get("rejecthhpid");
			if (me == null || Friends.first(server.select("user", "hhpid", peer)) == null) {
				return ApiServer.fail(me == null ? "请先登录" : "该用户不存在");
			}
			JSONObject row = Friends.first(server.select("im_reject", "from", me.optString("hhpid"), "to", peer));
			if ("1".equals(r.get("is_reject")) && row == null) {
				String id = server.newId();
				server.table("im_reject").put(id, new JSONObject().put("id", id).put("from", me.optString("hhpid")).put("to", peer));
			} else if ("2".equals(r.get("is_reject")) && row != null) {
				server.table("im_reject").remove(row.optString("id"));
			}
			boolean rejected = server.select("im_reject", "from", me.optString("hhpid"), "to", peer).length() > 0;
			// is_reject answers what the chat screen sends next: "2" (unblock) once blocked, else "1"
			return ApiServer.ok(new JSONObject().put("is_reject", rejected ? "2" : "1"))
					.put("message", rejected ? "已屏蔽TA的私聊" : "已取消屏蔽");
		});
		if (server.handler("public_port", "file_upload") == null) {
			server.on("public_port", "file_upload", r -> upload(server, r));
		}

		// groups
		server.on("user_group", "create_group", r -> {
			JSONObject me = Friends.me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			if (r.get("name").trim().isEmpty()) {
				return ApiServer.fail("群名称不能为空");
			}
			String gid = server.newId();
			JSONObject group = new JSONObject().put("id", gid).put("gid", gid).put("owner", me.optString("hhpid"));
			server.table("group").put(gid, edit(server, group, r));
			join(server, gid, me.optString("hhpid"));
			return ApiServer.ok(brief(group, me)).put("message", "创建成功");
		});
		server.on("user_group", "info_group", r -> {
			JSONObject group = server.table("group").get(r.get("group_hhpid"));
			return group == null ? ApiServer.fail("该群不存在") : ApiServer.ok(brief(group, Friends.me(server, r)));
		});
		server.on("user_group", "mod_group", r -> {
			JSONObject group = owned(server, r);
			if (group == null) {
				return ApiServer.fail("只有群主才能修改群资料");
			}
			if (r.get("name").trim().isEmpty()) {
				return ApiServer.fail("群名称不能为空");
			}
			edit(server, group, r);
			return ApiServer.ok(brief(group, Friends.me(server, r))).put("message", "修改成功");
		});
		server.on("user_group", "list_group", r -> groups(server, r));
		if (server.handler("user_group", "all_list_group") == null) {
			server.on("user_group", "all_list_group", r -> groups(server, r));
		}
		server.on("user_group", "list_group_user", r -> {
			JSONObject group = server.table("group").get(r.get("group_hhpid"));
			return group == null ? ApiServer.fail("该群不存在") : ApiServer.ok(memberList(server, group));
		});
		server.on("user_group", "add_group_user", r -> {
			JSONObject me = Friends.me(server, r);
			JSONObject group = server.table("group").get(r.get("group_hhpid"));
			if (me == null || group == null || !members(server, group.optString("gid")).contains(me.optString("hhpid"))) {
				return ApiServer.fail(me == null ? "请先登录" : "该群不存在");
			}
			JSONArray chosen = r.get("user_hhpid").trim().startsWith("{")
					? new JSONObject(r.get("user_hhpid")).optJSONArray("user_hhpid") : null;
			int added = 0;
			for (int i = 0; chosen != null && i < chosen.length(); i++) {
				String hhpid = chosen.optString(i);
				if (Friends.first(server.select("user", "hhpid", hhpid)) != null
						&& !members(server, group.optString("gid")).contains(hhpid)) {
					join(server, group.optString("gid"), hhpid);
					mail(server, hhpid, me, Friends.name(me) + "邀请你加入了群“" + group.optString("name") + "”");
					added++;
				}
			}
			return added == 0 ? ApiServer.fail("该用户已在群中") : ApiServer.ok("").put("message", "添加成功");
		});
		server.on("user_group", "del_group_user", r -> {
			JSONObject group = owned(server, r);
			JSONObject row = group == null ? null
					: Friends.first(server.select("group_member", "gid", group.optString("gid"), "hhpid", r.get("user_hhpid")));
			if (row == null || r.get("user_hhpid").equals(group.optString("owner"))) {
				return ApiServer.fail(group == null ? "只有群主才能删除成员" : "该成员不在群中");
			}
			leave(server, row);
			return ApiServer.ok(memberList(server, group)).put("message", "已删除");
		});
		server.on("user_group", "detrusion_group_user", r -> {
			JSONObject me = Friends.me(server, r);
			JSONObject group = server.table("group").get(r.get("group_hhpid"));
			JSONObject row = me == null || group == null ? null
					: Friends.first(server.select("group_member", "gid", group.optString("gid"), "hhpid", me.optString("hhpid")));
			if (row == null) {
				return ApiServer.fail("你不在该群中");
			}
			if (me.optString("hhpid").equals(group.optString("owner"))) {
				return ApiServer.fail("群主不能退出群，请解散该群");
			}
			leave(server, row);
			return ApiServer.ok(memberList(server, group)).put("message", "已退出该群");
		});
		server.on("user_group", "del_group", r -> {
			JSONObject group = owned(server, r);
			if (group == null) {
				return ApiServer.fail("只有群主才能解散群");
			}
			JSONObject me = Friends.me(server, r);
			if (!me.optString("password").isEmpty() && !me.optString("password").equals(r.get("pwd"))) {
				return ApiServer.fail("密码错误");
			}
			JSONArray rows = server.select("group_member", "gid", group.optString("gid"));
			for (int i = 0; i < rows.length(); i++) {
				leave(server, rows.getJSONObject(i));
			}
			server.table("group").remove(group.optString("gid"));
			return ApiServer.ok(memberList(server, group)).put("message", "群已解散");
		});

		// friends to choose from
		server.on("user_focus", "friend_list", r -> {
			JSONObject me = Friends.me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			List<String> in = members(server, r.get("gid"));
			JSONArray rows = new JSONArray();
			JSONArray follows = server.select("focus", "from", me.optString("hhpid"));
			for (int i = 0; i < follows.length(); i++) {
				if (!in.contains(follows.getJSONObject(i).optString("to"))) {
					rows.put(follows.getJSONObject(i));
				}
			}
			JSONObject page = Friends.page(rows, r.get("min"));
			JSONArray list = new JSONArray();
			for (int i = 0; i < page.getJSONArray("list").length(); i++) {
				JSONObject row = page.getJSONArray("list").getJSONObject(i);
				JSONObject user = Friends.first(server.select("user", "hhpid", row.optString("to")));
				if (user != null) {
					list.put(Friends.brief(user).put("Id", row.optInt("id")).put("is_focus", 1));
				}
			}
			return ApiServer.ok(page.put("list", list));
		});

		// the news box
		server.on("user_mail", "user_mail_list", r -> {
			JSONObject me = Friends.me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			return ApiServer.ok(Friends.page(server.select("mail", "to", me.optString("hhpid")), r.get("min")));
		});
		server.on("user_mail", "receive_hhpb", r -> {
			JSONObject me = Friends.me(server, r);
			JSONObject mail = server.table("mail").get(r.get("mail_id"));
			if (me == null || mail == null || !mail.optString("to").equals(me.optString("hhpid"))) {
				return ApiServer.fail("该消息不存在");
			}
			if ("1".equals(mail.optString("is_receive"))) {
				return ApiServer.fail("已处理过该消息");
			}
			mail.put("is_receive", "1").put("state", r.get("is_ok"));
			// info an object (the news box reads a BaseDataListBean): the mail's state now
			return ApiServer.ok(new JSONObject().put("state", mail.optString("state")))
					.put("message", "1".equals(r.get("is_ok")) ? "已领取" : "已拒绝");
		});
		server.on("user_opinion", "send_opinion", r -> {
			JSONObject me = Friends.me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			if (r.get("content").trim().isEmpty() && r.files.isEmpty()) {
				return ApiServer.fail("请输入反馈内容");
			}
			String id = server.newId();
			JSONObject opinion = new JSONObject().put("id", id).put("Id", id).put("hhpid", me.optString("hhpid"))
					.put("to", me.optString("hhpid")).put("content", r.get("content")).put("msgType", 2)
					.put("name", Friends.name(me)).put("headimg", me.optString("headimg")).put("level", me.optInt("level", 1))
					.put("slevel", me.optInt("slevel", 1)).put("createtime", String.valueOf(System.currentTimeMillis() / 1000))
					.put("voices", new JSONObject().put("voiceUrl", "").put("duration", "")); // no clip: an empty one
			JSONArray images = new JSONArray();
			for (String part : r.files.keySet()) {
				String url = server.keepFile("api.example", r.files.get(part), part.equals("voices") ? ".amr" : ".jpg");
				if (part.equals("voices")) {
					opinion.put("voices", new JSONObject().put("voiceUrl", url).put("duration", r.get("duration")));
				} else {
					images.put(new JSONObject().put("imageUrl", url).put("largeUrl", url));
				}
			}
			server.table("opinion").put(id, opinion.put("img", images));
			return ApiServer.ok("").put("message", "感谢您的反馈"); // info a text (BaseDataBean<String>)
		});
		server.on("user_opinion", "opinion_list", r -> {
			JSONObject me = Friends.me(server, r);
			if (me == null) {
				return ApiServer.fail("请先登录");
			}
			JSONObject page = Friends.page(server.select("opinion", "to", me.optString("hhpid")), r.get("min"));
			return ApiServer.ok(page.put("cur_id", page.optString("min")));
		});
	}

	/** Chat pictures: each file part kept, answered with its addresses and the local paths and sequences sent with it. */
	static JSONObject upload(ApiServer server, ApiServer.Request r) throws Exception {
		String[] paths = r.get("localpath").split(","), cuts = r.get("localcutpath").split(","), seqs = r.get("strSeq").split(",");
		JSONArray pictures = new JSONArray();
		int i = 0;
		for (byte[] file : r.files.values()) {
			String url = server.keepFile("upload.example", file, ".jpg");
			pictures.put(new JSONObject().put("imageUrl", url).put("largeUrl", url).put("chatlargeUrl", url)
					.put("path", i < paths.length ? paths[i] : "").put("localcutpath", i < cuts.length ? cuts[i] : "")
					.put("strSeq", i < seqs.length ? seqs[i] : ""));
			i++;
		}
		return pictures.length() == 0 ? ApiServer.fail("请选择图片") : ApiServer.ok(new JSONObject().put("picture", pictures));
	}

	private static JSONObject edit(ApiServer server, JSONObject group, ApiServer.Request r) throws Exception {
		group.put("name", r.get("name").trim()).put("info", r.get("info"));
		if (r.files.containsKey("headimg")) {
			group.put("headimg", server.keepFile("server.example", r.files.get("headimg"), ".jpg"));
		}
		return group;
	}

	/** The group as GroupInfoBean reads it; owner 1 when the viewer owns it. */
	private static JSONObject brief(JSONObject group, JSONObject viewer) throws Exception {
		return new JSONObject().put("gid", group.optString("gid")).put("name", group.optString("name"))
				.put("info", group.optString("info")).put("headimg", group.optString("headimg"))
				.put("owner", viewer != null && viewer.optString("hhpid").equals(group.optString("owner")) ? 1 : 0);
	}

	private static JSONObject groups(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject me = Friends.me(server, r);
		if (me == null) {
			return ApiServer.fail("请先登录");
		}
		JSONArray list = new JSONArray(), ids = new JSONArray();
		JSONArray rows = server.select("group_member", "hhpid", me.optString("hhpid"));
		for (int i = 0; i < rows.length(); i++) {
			JSONObject group = server.table("group").get(rows.getJSONObject(i).optString("gid"));
			if (group != null) {
				list.put(brief(group, me));
				ids.put(group.optString("gid"));
			}
		}
		return ApiServer.ok(new JSONObject().put("list", list).put("group", ids).put("isover", 1));
	}

	/** The group's members as GroupMemberInfoBean reads them (a BaseDataListBean). */
	private static JSONObject memberList(ApiServer server, JSONObject group) throws Exception {
		JSONArray list = new JSONArray();
		for (String hhpid : members(server, group.optString("gid"))) {
			JSONObject user = Friends.first(server.select("user", "hhpid", hhpid));
			if (user != null) {
				list.put(Friends.brief(user).put("id", hhpid).put("group_hhpid", group.optString("gid"))
						.put("userid", hhpid).put("groupMaster", hhpid.equals(group.optString("owner")) ? "1" : "0"));
			}
		}
		return new JSONObject().put("list", list).put("isover", 1);
	}

	/** The group named by group_hhpid when the caller owns it. */
	private static JSONObject owned(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject me = Friends.me(server, r);
		JSONObject group = server.table("group").get(r.get("group_hhpid"));
		return me == null || group == null || !me.optString("hhpid").equals(group.optString("owner")) ? null : group;
	}

	static List<String> members(ApiServer server, String gid) throws Exception {
		List<String> out = new ArrayList<String>();
		JSONArray rows = server.select("group_member", "gid", gid);
		for (int i = rows.length() - 1; i >= 0; i--) {
			out.add(rows.getJSONObject(i).optString("hhpid"));
		}
		return out;
	}

	private static void join(ApiServer server, String gid, String hhpid) throws Exception {
		String id = server.newId();
		server.table("group_member").put(id, new JSONObject().put("id", id).put("gid", gid).put("hhpid", hhpid));
		ChatServer.get().setGroupMembers(gid, members(server, gid));
	}

	private static void leave(ApiServer server, JSONObject row) throws Exception {
		server.table("group_member").remove(row.optString("id"));
		ChatServer.get().setGroupMembers(row.optString("gid"), members(server, row.optString("gid")));
	}

	/** A group's system mail to the user's news box (NewsBoxBean type 1), not handled yet: receive_hhpb answers 同意 or 忽略. */
	private static void mail(ApiServer server, String to, JSONObject from, String content) throws Exception {
		String id = server.newId();
		server.table("mail").put(id, new JSONObject().put("id", id).put("mail_id", id).put("to", to).put("type", "1")
				.put("content_type", "0").put("content", content).put("hhpid", from.optString("hhpid"))
				.put("name", Friends.name(from)).put("headimg", from.optString("headimg")).put("hhpb", "0")
				.put("is_receive", "0").put("isSystemMsg", "1").put("level", from.optInt("level", 1))
				.put("sLevel", from.optInt("slevel", 1)).put("createtime", String.valueOf(System.currentTimeMillis() / 1000)));
	}
}
