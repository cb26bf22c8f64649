// Stand-in for the app's HTTP API server: the calls of pictures, places and voice clips (see ApiServer).
// Collected voices are rows of the table "collect_voice": id, hhpid (the collector), voice (its address),
// duration, createtime.
package standin;

import org.json.JSONObject;

class Pictures {
	static void register(ApiServer server) {
		// A voice heard in a list, kept in the signed-in user's collection (RecordView, SingleRecordView).
		server.on("user_collect", "add_collect_voice", request -> {
			JSONObject user = Accounts.byToken(request.get("hhptoken"));
			if (user == null) {
				return ApiServer.fail("请先登录");
			}
			String voice = request.get("voice");
			if (voice.isEmpty()) {
				return ApiServer.fail("语音不存在");
			}
			if (server.select("collect_voice", "hhpid", user.optString("hhpid"), "voice", voice).length() > 0) {
				return ApiServer.fail("已经收藏过了");
			}
			String id = server.newId();
			server.table("collect_voice").put(id, new JSONObject().put("id", id).put("hhpid", user.optString("hhpid"))
					.put("voice", voice).put("duration", request.get("duration"))
					.put("createtime", String.valueOf(System.currentTimeMillis() / 1000)));
			return ApiServer.ok("").put("message", "收藏成功");
		});
	}
}
