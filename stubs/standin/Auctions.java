// Stand-in for the app's HTTP API server: the calls of auctions and coins (see ApiServer).
// Items live in table "auction" (seeded at start, each with its own times from now); a bid holds the
// bidder's coins (user field hhpb) and gives the outbid ones back; a guess stakes coins on the last
// digit of the final price; at its end an item goes to its top bidder ("self_item") and into the
// deal records. Every coin change is a row of "gold_log", the ledger.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class Auctions {

	private static final Object LOCK = new Object();
	private static final int PAGE = 10;
	private static final long USE_DAYS = 7;

	static void register(ApiServer server) {
		seed(server, "0", "乐助定制保温杯", "304不锈钢，500毫升，刻乐助标志。", -600, 3600, 10, new Color(0x1e88e5));
		seed(server, "0", "蓝牙耳机", "无线蓝牙耳机一副，续航8小时。", 1800, 7200, 20, new Color(0x43a047));
		seed(server, "1", "金色头像圈", "使用后头像带金色光圈，有效7天。", -600, 5400, 5, new Color(0xfdd835));
		seed(server, "1", "彩色语音气泡", "使用后语音气泡变成彩色，有效7天。", 3600, 10800, 5, new Color(0xe53935));
		server.pages.put("/html/auction.htm", page("拍卖规则", "每件物品在起拍前可以竞猜最终成交价的尾数，投注1到20个乐助币。",
				"开拍后出价须高于当前价，出价的乐助币先冻结，被超出时退还。",
				"拍卖结束时出价最高者得到物品，放入“我的物品”；猜中尾数者得到投注的10倍乐助币。"));
		server.pages.put("/html/rule.htm", page("乐助币规则", "帮助别人、被感谢可以得到乐助币。",
				"乐助币可以用来悬赏提问、竞拍和竞猜。", "每一笔乐助币的收支都记在乐助币明细里。"));
		on(server, "auction", "auction_list", r -> list(server, r));
		on(server, "auction", "glod", r -> increments(server, r));
		on(server, "auction", "bid", r -> bid(server, r));
		on(server, "auction", "bet", r -> bet(server, r));
		on(server, "auction", "auction_all_record", r -> records(server, r));
		on(server, "auction", "auction_self_record", r -> selfItems(server, r));
		on(server, "auction", "use_thing", r -> useThing(server, r));
		on(server, "auction", "del_thing", r -> deleteThing(server, r));
		on(server, "auction_message", "message_list", r -> messages(server, r));
		on(server, "auction_message", "add_message", r -> addMessage(server, r));
		on(server, "auction_message", "del_message", r -> deleteMessage(server, r));
		on(server, "experience", "gold_list", r -> ledger(server, r));
	}

	private static void on(ApiServer server, String c, String a, ApiServer.Handler handler) {
		server.on(c, a, r -> {
			synchronized (LOCK) {
				settle(server);
				return handler.handle(r);
			}
		});
	}

	public static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** Adds an item of type "0" (real goods) or "1" (virtual goods), beginning and ending so many seconds from now. */
	public static JSONObject seed(ApiServer server, String type, String title, String content, long begin, long end, int price,
			Color color) {
		try {
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = image.getGraphics();
			g.setColor(color);
			g.fillRect(0, 0, 64, 64);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			String url = server.keepFile("api.example", png.toByteArray(), ".png");
			String id = server.newId();
			JSONObject row = new JSONObject().put("id", id).put("type", type).put("title", title).put("content", content)
					.put("img", new JSONArray().put(new JSONObject().put("imageUrl", url).put("largeUrl", url)))
					.put("price", price).put("begintime", now() + begin).put("endtime", now() + end).put("hhpid", "")
					.put("times", 0).put("settled", false);
			server.table("auction").put(id, row);
			return row;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String page(String title, String... rules) {
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3><ol>");
		for (String rule : rules) {
			html.append("<li>").append(rule).append("</li>");
		}
		return html.append("</ol></body></html>").toString();
	}

	private static List<JSONObject> rows(JSONArray array) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			rows.add(array.optJSONObject(i));
		}
		return rows;
	}

	private static JSONObject user(ApiServer.Request r) {
		return Accounts.byToken(r.get("hhptoken"));
	}

	static int balance(JSONObject user) {
		return user.optInt("hhpb", 0);
	}

	/** Changes a user's coins and writes the change into the ledger. */
	private static void addGold(ApiServer server, JSONObject user, int amount, String info) throws Exception {
		user.put("hhpb", String.valueOf(balance(user) + amount));
		String id = server.newId();
		server.table("gold_log").put(id, new JSONObject().put("id", id).put("hhpid", user.optString("hhpid"))
				.put("hhpb", String.valueOf(amount)).put("info", info).put("createtime", now()));
	}

	private static JSONObject byHhpid(String hhpid) {
		for (JSONObject user : ApiServer.get().table("user").values()) {
			if (!hhpid.isEmpty() && hhpid.equals(user.optString("hhpid"))) {
				return user;
			}
		}
		return null;
	}

	/** Gives each item whose end has passed to its top bidder, and pays the guesses on it. */
	private static void settle(ApiServer server) throws Exception {
		for (JSONObject item : rows(server.select("auction", "settled", "false"))) {
			if (item.optLong("endtime") > now()) {
				continue;
			}
			item.put("settled", true);
			JSONObject winner = byHhpid(item.optString("hhpid"));
			String title = item.optString("title");
			if (winner != null) {
				String id = server.newId();
				server.table("self_item").put(id, new JSONObject().put("id", id).put("good_id", id)
						.put("auction_id", item.optString("id")).put("hhpid", winner.optString("hhpid"))
						.put("type", item.optString("type")).put("content", title + "：" + item.optString("content"))
						.put("img", item.getJSONArray("img").getJSONObject(0).optString("largeUrl"))
						.put("state", "1".equals(item.optString("type")) ? "1" : "").put("until", 0)
						.put("isDel", "1".equals(item.optString("type")) ? "2" : "1").put("seen", false));
			}
			for (JSONObject bet : rows(server.select("auction_bet", "auction_id", item.optString("id")))) {
				JSONObject guess = bet;
				JSONObject guesser = byHhpid(guess.optString("hhpid"));
				if (guesser == null) {
					continue;
				}
				if (winner == null) {
					addGold(server, guesser, guess.optInt("hhpb"), "竞猜退还：" + title + "流拍");
				} else if (guess.optInt("mantissa") == item.optInt("price") % 10) {
					addGold(server, guesser, guess.optInt("hhpb") * 10, "竞猜猜中尾数：" + title);
				}
			}
		}
	}

	private static JSONObject listInfo(JSONArray list, boolean over, String min) throws Exception {
		return new JSONObject().put("isover", over ? 1 : 0).put("min", min).put("list", list);
	}

	/** c=auction a=auction_list type: the running and coming items of that type, the balance, the new items count. */
	private static Object list(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = user(r);
		String me = user == null ? "" : user.optString("hhpid");
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject item : server.table("auction").values()) {
			if (!item.optBoolean("settled") && item.optString("type").equals(r.get("type"))) {
				items.add(item);
			}
		}
		items.sort((x, y) -> Long.compare(x.optLong("endtime"), y.optLong("endtime")));
		JSONArray list = new JSONArray();
		for (JSONObject item : items) {
			String id = item.optString("id");
			JSONArray bets = server.select("auction_bet", "auction_id", id);
			String mine = "-1";
			for (JSONObject bet : rows(bets)) {
				if (bet.optString("hhpid").equals(me) && !me.isEmpty()) {
					mine = bet.optString("mantissa");
				}
			}
			String top = item.optString("hhpid");
			list.put(new JSONObject().put("Id", id).put("type", item.optString("type")).put("title", item.optString("title"))
					.put("img", item.getJSONArray("img")).put("price", item.optString("price")).put("content", item.optString("content"))
					.put("currenttime", String.valueOf(now())).put("begintime", item.optString("begintime"))
					.put("endtime", item.optString("endtime")).put("isbegin", item.optLong("begintime") <= now() ? "1" : "0")
					.put("times", item.optString("times")).put("hhpid", top)
					.put("isself", top.isEmpty() ? "-1" : top.equals(me) ? "1" : "0")
					.put("betcount", String.valueOf(bets.length())).put("bet_mantissa", mine)
					.put("auction_message", String.valueOf(server.select("auction_message", "auction_id", id).length())));
		}
		int unseen = 0;
		if (user != null) {
			for (JSONObject thing : rows(server.select("self_item", "hhpid", me))) {
				unseen += thing.optBoolean("seen") ? 0 : 1;
			}
		}
		return ApiServer.ok(listInfo(list, true, "").put("hhpb", user == null ? "0" : String.valueOf(balance(user)))
				.put("add_auction", String.valueOf(unseen)));
	}

	/** The item of the request's auction_id, running now; or the message why it can't be bid on. */
	private static Object running(ApiServer server, ApiServer.Request r) {
		JSONObject item = server.table("auction").get(r.get("auction_id"));
		if (item == null || item.optBoolean("settled")) {
			return "该拍卖已结束";
		}
		return item.optLong("begintime") > now() ? "该拍卖还未开始" : item;
	}

	/** c=auction a=glod: the raises the user can pay for (held coins of their own top bid count as theirs). */
	private static Object increments(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = user(r);
		Object item = running(server, r);
		if (user == null) {
			return ApiServer.fail("请先登录");
		} else if (item instanceof String) {
			return ApiServer.fail((String) item);
		}
		JSONObject sale = (JSONObject) item;
		int can = balance(user) + (sale.optString("hhpid").equals(user.optString("hhpid")) ? sale.optInt("price") : 0);
		JSONArray list = new JSONArray();
		for (int step : new int[] { 1, 2, 5, 10, 20, 50, 100 }) {
			if (sale.optInt("price") + step <= can) {
				list.put(new JSONObject().put("gold", String.valueOf(step)));
			}
		}
		return list.length() == 0 ? ApiServer.fail("乐助币不足") : ApiServer.ok(listInfo(list, true, ""));
	}

	/** c=auction a=bid auction_id, price: a bid above the current price, held from the bidder's coins. */
	private static Object bid(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = user(r);
		Object item = running(server, r);
		int price = r.getInt("price", 0);
		if (user == null) {
			return ApiServer.fail("请先登录");
		} else if (item instanceof String) {
			return ApiServer.fail((String) item);
		}
		JSONObject sale = (JSONObject) item;
		JSONObject last = byHhpid(sale.optString("hhpid"));
		int held = last == user ? sale.optInt("price") : 0;
		if (price <= sale.optInt("price")) {
			return ApiServer.fail("出价须高于当前价" + sale.optInt("price"));
		} else if (price > balance(user) + held) {
			return ApiServer.fail("乐助币不足");
		}
		if (last != null) {
			addGold(server, last, sale.optInt("price"), "竞拍被超出，退还：" + sale.optString("title"));
		}
		addGold(server, user, -price, "竞拍出价：" + sale.optString("title"));
		sale.put("price", price).put("hhpid", user.optString("hhpid")).put("times", sale.optInt("times") + 1);
		return ApiServer.ok("").put("message", "出价成功");
	}

	/** c=auction a=bet auction_id, hhpb (1..20), mantissa (0..9): one guess a user, before the item's sale begins. */
	private static Object bet(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = user(r);
		JSONObject item = server.table("auction").get(r.get("auction_id"));
		int stake = r.getInt("hhpb", 0);
		int digit = r.getInt("mantissa", -1);
		if (user == null) {
			return ApiServer.fail("请先登录");
		} else if (item == null || item.optLong("begintime") <= now()) {
			return ApiServer.fail("竞猜已结束");
		} else if (stake < 1 || stake > 20 || digit < 0 || digit > 9) {
			return ApiServer.fail("请投注1到20个乐助币，猜0到9的尾数");
		} else if (stake > balance(user)) {
			return ApiServer.fail("乐助币不足");
		} else if (server.select("auction_bet", "auction_id", item.optString("id"), "hhpid", user.optString("hhpid")).length() > 0) {
			return ApiServer.fail("您已经竞猜过了");
		}
		addGold(server, user, -stake, "竞猜尾数" + digit + "：" + item.optString("title"));
		String id = server.newId();
		server.table("auction_bet").put(id, new JSONObject().put("id", id).put("auction_id", item.optString("id"))
				.put("hhpid", user.optString("hhpid")).put("hhpb", stake).put("mantissa", digit));
		return ApiServer.ok("").put("message", "竞猜成功");
	}

	/** The rows newest first below the cursor min (an id), one page of them. */
	private static List<JSONObject> page(JSONArray rows, ApiServer.Request r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		int min = r.getInt("min", Integer.MAX_VALUE);
		for (JSONObject row : rows(rows)) {
			if (row.optInt("id") < min) {
				out.add(row);
			}
		}
		return out;
	}

	/** Rows grouped by their day, as {time, mchilddata}, and the page's isover and min. */
	private static JSONObject byDay(List<JSONObject> rows, String timeField, List<JSONObject> children) throws Exception {
		Map<String, JSONArray> days = new LinkedHashMap<String, JSONArray>();
		for (int i = 0; i < rows.size() && i < PAGE; i++) {
			String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(rows.get(i).optLong(timeField) * 1000));
			if (!days.containsKey(day)) {
				days.put(day, new JSONArray());
			}
			days.get(day).put(children.get(i));
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<String, JSONArray> day : days.entrySet()) {
			list.put(new JSONObject().put("time", day.getKey()).put("mchilddata", day.getValue()));
		}
		String min = rows.isEmpty() ? "" : rows.get(Math.min(rows.size(), PAGE) - 1).optString("id");
		return listInfo(list, rows.size() <= PAGE, min);
	}

	private static JSONObject person(JSONObject user, JSONObject into) throws Exception {
		return into.put("hhpid", user.optString("hhpid")).put("name", user.optString("nickname"))
				.put("headimg", user.optString("headimg")).put("avatar_circle", user.optString("avatar_circle"))
				.put("level", user.optInt("level", 1)).put("slevel", user.optInt("slevel", 1));
	}

	/** c=auction a=auction_all_record min: the ended items that were sold, newest first, by day. */
	private static Object records(ApiServer server, ApiServer.Request r) throws Exception {
		JSONArray sold = new JSONArray();
		for (JSONObject row : rows(server.select("auction", "settled", "true"))) {
			if (byHhpid(row.optString("hhpid")) != null) {
				sold.put(row);
			}
		}
		List<JSONObject> rows = page(sold, r);
		List<JSONObject> children = new ArrayList<JSONObject>();
		for (JSONObject item : rows) {
			children.add(person(byHhpid(item.optString("hhpid")), new JSONObject()).put("price", item.optString("price"))
					.put("time", item.optString("endtime")).put("img", item.getJSONArray("img").getJSONObject(0).optString("imageUrl")));
		}
		return ApiServer.ok(byDay(rows, "endtime", children));
	}

	/** An own item as the app reads it; an item in use past its time has expired. */
	private static JSONObject thing(JSONObject row) throws Exception {
		long until = row.optLong("until");
		if ("2".equals(row.optString("state")) && until <= now()) {
			row.put("state", "4").put("isDel", "1");
		}
		long left = until - now();
		String leave = "1".equals(row.optString("type")) ? until == 0 ? "使用后有效" + USE_DAYS + "天"
				: left > 0 ? "剩余" + left / 86400 + "天" + left % 86400 / 3600 + "时" : "已过期" : "实物将在拍卖结束后寄出";
		return new JSONObject().put("type", row.optString("type")).put("img", row.optString("img"))
				.put("good_id", row.optString("good_id")).put("auction_id", row.optString("auction_id"))
				.put("content", row.optString("content")).put("leavetime", leave).put("isDel", row.optString("isDel"))
				.put("state", row.optString("state"));
	}

	/** c=auction a=auction_self_record: the items the user has won (seen from now on). */
	private static Object selfItems(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = user(r);
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		JSONArray list = new JSONArray();
		for (JSONObject row : rows(server.select("self_item", "hhpid", user.optString("hhpid")))) {
			list.put(thing(row.put("seen", true)));
		}
		return ApiServer.ok(listInfo(list, true, ""));
	}

	/** c=auction a=use_thing state ("1" use, "0" stop), good_id: an own virtual item into or out of use. */
	private static Object useThing(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = user(r);
		JSONObject row = server.table("self_item").get(r.get("good_id"));
		if (user == null) {
			return ApiServer.fail("请先登录");
		} else if (row == null || !row.optString("hhpid").equals(user.optString("hhpid")) || !"1".equals(row.optString("type"))) {
			return ApiServer.fail("没有这件物品");
		} else if ("4".equals(thing(row).optString("state"))) {
			return ApiServer.fail("您的物品已经过期");
		}
		boolean use = "1".equals(r.get("state"));
		if (use && row.optLong("until") == 0) {
			row.put("until", now() + USE_DAYS * 86400);
		}
		row.put("state", use ? "2" : "3");
		JSONObject item = thing(row);
		return ApiServer.ok(listInfo(new JSONArray().put(item), true, "").put("state", item.optString("state"))
				.put("leavetime", item.optString("leavetime"))).put("message", use ? "已使用" : "已停止使用");
	}

	/** c=auction a=del_thing type, good_id (the app sends the item's auction id): removes a used-up own item. */
	private static Object deleteThing(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = user(r);
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		for (JSONObject found : rows(server.select("self_item", "hhpid", user.optString("hhpid"), "auction_id", r.get("good_id")))) {
			JSONObject row = found;
			if (!"1".equals(thing(row).optString("isDel"))) {
				return ApiServer.fail("物品还不能删除");
			}
			server.table("self_item").remove(row.optString("id"));
			return ApiServer.ok("").put("message", "删除成功");
		}
		return ApiServer.fail("没有这件物品");
	}

	/** c=auction_message a=message_list auction_id, min: an item's messages, newest first. */
	private static Object messages(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = user(r);
		List<JSONObject> rows = page(server.select("auction_message", "auction_id", r.get("auction_id")), r);
		JSONArray list = new JSONArray();
		for (int i = 0; i < rows.size() && i < PAGE; i++) {
			JSONObject row = rows.get(i);
			list.put(new JSONObject().put("id", row.optString("id")).put("name", row.optString("name"))
					.put("content", row.optString("content")).put("createtime", row.optString("createtime"))
					.put("is_self", user != null && user.optString("hhpid").equals(row.optString("hhpid")) ? "1" : "0"));
		}
		String min = rows.isEmpty() ? "" : rows.get(Math.min(rows.size(), PAGE) - 1).optString("id");
		return ApiServer.ok(listInfo(list, rows.size() <= PAGE, min));
	}

	/** c=auction_message a=add_message auction_id, content. */
	private static Object addMessage(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = user(r);
		if (user == null) {
			return ApiServer.fail("请先登录");
		} else if (!server.table("auction").containsKey(r.get("auction_id"))) {
			return ApiServer.fail("该拍卖不存在");
		} else if (r.get("content").trim().isEmpty()) {
			return ApiServer.fail("请输入内容！");
		}
		String id = server.newId();
		server.table("auction_message").put(id, new JSONObject().put("id", id).put("auction_id", r.get("auction_id"))
				.put("hhpid", user.optString("hhpid")).put("name", user.optString("nickname"))
				.put("content", r.get("content")).put("createtime", String.valueOf(now())));
		return ApiServer.ok("").put("message", "留言成功");
	}

	/** c=auction_message a=del_message id: removes one of the user's own messages. */
	private static Object deleteMessage(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = user(r);
		JSONObject row = server.table("auction_message").get(r.get("id"));
		if (user == null || row == null || !row.optString("hhpid").equals(user.optString("hhpid"))) {
			return ApiServer.fail("只能删除自己的留言");
		}
		server.table("auction_message").remove(r.get("id"));
		return ApiServer.ok("").put("message", "删除成功");
	}

	/** c=experience a=gold_list min: the user's coin ledger, newest first, by day. */
	private static Object ledger(ApiServer server, ApiServer.Request r) throws Exception {
		JSONObject user = user(r);
		if (user == null) {
			return ApiServer.fail("请先登录");
		}
		List<JSONObject> rows = page(server.select("gold_log", "hhpid", user.optString("hhpid")), r);
		List<JSONObject> children = new ArrayList<JSONObject>();
		for (JSONObject row : rows) {
			children.add(new JSONObject().put("mid", row.optString("id")).put("hhpb", row.optString("hhpb"))
					.put("experience", "0").put("info", row.optString("info")).put("createtime", row.optString("createtime"))
					.put("time", new SimpleDateFormat("HH:mm").format(new Date(row.optLong("createtime") * 1000)))
					.put("isSystemMsg", "1"));
		}
		return ApiServer.ok(byDay(rows, "createtime", children));
	}
}
