// Stand-in for the app's HTTP API server: the calls of the start, the main screen and its tabs (see ApiServer).
// Kinds stored: "ad" (a splash ad: ad_id, url, adDuration; the newest is shown), "appeal" (a push appeal).
// A user's row keeps its location (lng_lat) and its near-ask push switch (near_push: "1" on, "2" off).
package standin;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class MainScreens {
	/** Rooms in one page of history records. */
	static final int PAGE = 10;

	static void register(ApiServer server) {
		server.on("public_admin", "start_ad", request -> {
			JSONArray ads = server.select("ad");
			if (ads.length() == 0) {
				return ApiServer.fail("暂无广告");
			}
			JSONObject ad = ads.getJSONObject(0);
			return ApiServer.ok(new JSONObject().put("ad_id", ad.optString("ad_id")).put("url", ad.optString("url"))
					.put("adDuration", ad.optInt("adDuration")));
		});
		server.on("index", "user_coord", request -> {
			JSONObject user = Accounts.byToken(request.get("hhptoken"));
			if (user == null) {
				return ApiServer.fail("请先登录");
			}
			user.put("lng_lat", request.get("lng_lat"));
			return ApiServer.ok(null);
		});
		server.on("public_admin", "off_send_message", request -> {
			JSONObject user = Accounts.byToken(request.get("hhptoken"));
			if (user == null) {
				return ApiServer.fail("请先登录");
			}
			if (!"1".equals(request.get("type")) && !"2".equals(request.get("type"))) {
				return ApiServer.fail("参数错误");
			}
			user.put("near_push", request.get("type"));
			return ApiServer.ok(null);
		});
		server.on("user", "userinfo", request -> {
			JSONObject user = Accounts.byToken(request.get("hhptoken"));
			if (user == null) {
				return ApiServer.fail("请先登录");
			}
			return ApiServer.ok(userInfo(server, user));
		});
		server.on("history_event", "history_record", request -> {
			JSONObject user = Accounts.byToken(request.get("hhptoken"));
			if (user == null) {
				return ApiServer.fail("请先登录");
			}
			return ApiServer.ok(history(server, user.optString("hhpid"), "1".equals(request.get("type")),
					request.getInt("min", Integer.MAX_VALUE)));
		});
		server.on("user", "push_sue", request -> {
			JSONObject user = Accounts.byToken(request.get("hhptoken"));
			if (user == null) {
				return ApiServer.fail("请先登录");
			}
			if (request.get("content").trim().length() < 2) {
				return ApiServer.fail("请输入申诉内容");
			}
			String id = server.newId();
			server.table("appeal").put(id, new JSONObject().put("id", id).put("hhpid", user.optString("hhpid"))
					.put("pushid", request.get("pushid")).put("content", request.get("content")));
			return ApiServer.ok(null);
		});
	}

	/** The home tab's user info, from the user's row and what other calls stored about the user. */
	private static JSONObject userInfo(ApiServer server, JSONObject user) throws Exception {
		String hhpid = user.optString("hhpid");
		StringBuilder friends = new StringBuilder();
		JSONArray follows = server.select("focus", "from", hhpid);
		for (int i = 0; i < follows.length(); i++) {
			String to = follows.getJSONObject(i).optString("to");
			if (server.select("focus", "from", to, "to", hhpid).length() > 0) {
				friends.append(friends.length() == 0 ? "" : ",").append(to);
			}
		}
		StringBuilder rejected = new StringBuilder();
		JSONArray rejects = server.select("im_reject", "from", hhpid);
		for (int i = 0; i < rejects.length(); i++) {
			rejected.append(i == 0 ? "" : ",").append(rejects.getJSONObject(i).optString("to"));
		}
		JSONObject info = new JSONObject().put("hhpid", hhpid).put("phonenum", user.optString("mobile"))
				.put("countrynum", user.optString("countrynum")).put("name", Friends.name(user))
				.put("headimg", user.optString("headimg")).put("avatar_circle", user.optString("avatar_circle"))
				.put("hhpb", String.valueOf(HelpRooms.coins(user)))
				.put("notebox", String.valueOf(server.select("mail", "to", hhpid).length()))
				.put("level", user.optInt("level", 1)).put("slevel", user.optInt("slevel", 1))
				.put("experience", user.optString("experience", "0")).put("frinds", friends.toString())
				.put("reject", rejected.toString()).put("face", new JSONArray());
		boolean complete = true;
		for (String field : new String[] { "true_name", "sex", "birthday", "site", "email" }) {
			info.put(field, user.optString(field));
			complete &= !user.optString(field).isEmpty();
		}
		return info.put("is_complete", complete ? "1" : "0");
	}

	/**
	 * One page of the user's history, rooms older than min, newest first, grouped by day: the rooms the user asked in
	 * (SOS), or the other users' rooms the user joined to help.
	 */
	private static JSONObject history(ApiServer server, String hhpid, boolean helped, int min) throws Exception {
		JSONArray list = new JSONArray();
		JSONArray rooms = server.select("room");
		String lastDay = null, next = "";
		int count = 0;
		boolean over = true;
		for (int i = 0; i < rooms.length(); i++) {
			JSONObject room = rooms.getJSONObject(i);
			boolean mine = hhpid.equals(room.optString("hhpid"));
			JSONArray members = room.optJSONArray("members");
			boolean joined = members != null && members.toString().contains("\"" + hhpid + "\"");
			if (room.optInt("id") >= min || (helped ? mine || !joined : !mine)) {
				continue;
			}
			if (count == PAGE) {
				over = false;
				break;
			}
			count++;
			next = room.optString("id");
			String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(room.optLong("createtime") * 1000));
			if (!day.equals(lastDay)) {
				list.put(new JSONObject().put("time", day).put("mchilddata", new JSONArray()));
				lastDay = day;
			}
			JSONObject owner = Accounts.find("hhpid", room.optString("hhpid"));
			JSONObject record = new JSONObject(room.toString()).put("name", owner == null ? "" : Friends.name(owner))
					.put("headimg", owner == null ? "" : owner.optString("headimg"))
					.put("avatar_circle", owner == null ? "" : owner.optString("avatar_circle"))
					.put("level", owner == null ? 1 : owner.optInt("level", 1))
					.put("slevel", owner == null ? 1 : owner.optInt("slevel", 1));
			record.remove("members");
			list.getJSONObject(list.length() - 1).getJSONArray("mchilddata").put(record);
		}
		return new JSONObject().put("list", list).put("isover", over ? 1 : 0).put("min", next);
	}
}
