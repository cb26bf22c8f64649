/*
 * Runnable that sends a media message for the given user. The body comes from the file whose path
 * is held in message. It fills a ChatRequest from the activity's room and chat type, attaches a
 * Gson-serialized ChatStrToJsonBean as the affiliate and takes a fresh sequence number.
 * createChatMessage records the entry with state 2 before sending. It records it again with the
 * same sequence, using state 0 when sendRequest returns null and 1 otherwise.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.util.MediaCache;

import com.google.gson.Gson;

class SendRoomMessageTask implements Runnable {
	final CommonRoomActivity activity;
	private final String userId;
	private final String nickname;
	private final String level;
	private final String message;

	SendRoomMessageTask(CommonRoomActivity activity, String userId, String nickname, String level, String message) {
		this.activity = activity;
		this.userId = userId;
		this.nickname = nickname;
		this.level = level;
		this.message = message;
	}

	@Override
	public void run() {

		ChatRequest chat = new ChatRequest("16,3");
		// A roomId that is not a decimal integer string makes parseInt throw before anything is
		// sent.
		chat.setRoomId(Integer.parseInt(activity.roomId));
		chat.setChatType(activity.chatType);
		chat.setUserId(userId);
		chat.setNickname(nickname);
		// Type 1 clears pendingText. Type 2 sends it as the receiver id. Other types leave it unset.
		if (activity.chatType == 1) {
			chat.setReceiverId("");
			activity.receiverId = "";
		} else if (activity.chatType == 2) {
			chat.setReceiverId(activity.receiverId);
		}
		// The sent level is at least 1: "0" or "-3" sends 1, and "4" sends 4. A non-numeric level
		// throws before sending. The local entries still get the unclamped level string.
		int level1 = Integer.parseInt(level);
		if (level1 < 1) {
			chat.setLevel(1);
		} else {
			chat.setLevel(Integer.parseInt(level));
		}
		// Only the request body holds the file bytes; the local entries record the path string in
		// message.
		chat.setBody(MediaCache.readFileBytes(message));
		ChatStrToJsonBean bean = new ChatStrToJsonBean();
		// isLandlord is "1" only in an SOS room and "0" in every other room.
		if (activity.isSosRoom) {
			bean.setIsLandlord("1");
		} else {
			bean.setIsLandlord("0");
		}
		bean.setIsRoomOwner(activity.commonRoom.getMaster().getHhpid());
		bean.setNickName(activity.settings.getNickName());
		bean.setRoomType(activity.roomType);
		bean.setAvatarHeadImg(activity.settings.getAvatarHeadImg());
		bean.setAvatarCircle(activity.settings.getAvatarCircle());
		bean.setUserLevel(activity.settings.getUserLevel() + "");
		bean.setUserSLevel(activity.settings.getUserSLevel() + "");
		String chatToJson = new Gson().toJson(bean);
		chat.setAffiliate(chatToJson);
		// The same seq is passed to the pre-send entry and to whichever post-send entry follows.
		int seq = SequenceGenerator.next();
		chat.setSequence(seq);
		activity.createChatMessage(seq, 2, 3, message,
				userId, nickname, 2, chatToJson, "", "", level, activity.chatType);
		if (ConnectionService.sendRequest(chat) == null) {
			activity.chatAdapter.setRoomCode(chatToJson);
			activity.createChatMessage(seq, 2, 3, message,
					userId, nickname, 0, chatToJson, "", "", level, activity.chatType);
		} else {
			activity.chatAdapter.setRoomCode(chatToJson);
			activity.createChatMessage(seq, 2, 3, message,
					userId, nickname, 1, chatToJson, "", "", level, activity.chatType);
		}
	}
}
