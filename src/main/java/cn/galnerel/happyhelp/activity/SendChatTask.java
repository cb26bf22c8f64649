/*
 * Runnable that sends one text chat message to the room and adds it to the local chat list. It
 * fills a ChatRequest from the activity's room, chat type and user settings, attaches a
 * Gson-serialized ChatStrToJsonBean as the affiliate and takes a fresh sequence number.
 * createChatMessage runs once with state 2 before sending. It then runs again with the same
 * sequence, using state 0 when sendRequest returns null and 1 otherwise.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.service.ConnectionService;

import com.google.gson.Gson;

import java.nio.charset.Charset;

class SendChatTask implements Runnable {
	final CommonRoomActivity activity;
	private final String message;

	SendChatTask(CommonRoomActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		ChatRequest chatText = new ChatRequest("16,1");
		// roomId must be a decimal integer string; otherwise parseInt throws and nothing is sent
		// or recorded.
		chatText.setRoomId(Integer.parseInt(activity.roomId));
		chatText.setChatType(activity.chatType);
		chatText.setUserId(activity.settings.getUserId());
		chatText.setNickname(activity.settings.getUserToken());
		// Type 1 clears pendingText so it cannot ride on a later type-2 message. Type 2 sends it
		// as the receiver id. Other types leave it unset.
		if (activity.chatType == 1) {
			chatText.setReceiverId("");
			activity.receiverId = "";
		} else if (activity.chatType == 2) {
			chatText.setReceiverId(activity.receiverId);
		}
		chatText.setLevel(0);
		// The text goes out as UTF-8 bytes, so "hi" becomes two bytes and each CJK character
		// becomes three.
		chatText.setBody(message.getBytes(Charset.forName("UTF-8")));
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
		bean.setLagerUrl("");
		bean.setAvatarHeadImg(activity.settings.getAvatarHeadImg());
		bean.setAvatarCircle(activity.settings.getAvatarCircle());
		bean.setUserLevel(activity.settings.getUserLevel() + "");
		bean.setUserSLevel(activity.settings.getUserSLevel() + "");
		String chatToJson = new Gson().toJson(bean);
		chatText.setAffiliate(chatToJson);
		// The same seq is passed to the pre-send createChatMessage call and to whichever post-send
		// call runs.
		int seq = SequenceGenerator.next();
		chatText.setSequence(seq);
		activity.createChatMessage(seq, 2, 1, message,
				activity.settings.getUserId(), activity.settings.getUserToken(), 2, chatToJson, "", "", "", activity.chatType);
		// Both outcomes hand the affiliate JSON to setRoomCode first and differ only in the state
		// they record.
		if (ConnectionService.sendRequest(chatText) == null) {
			activity.chatAdapter.setRoomCode(chatToJson);
			activity.createChatMessage(seq, 2, 1, message,
					activity.settings.getUserId(), activity.settings.getUserToken(), 0, chatToJson, "", "", "", activity.chatType);
		} else {
			activity.chatAdapter.setRoomCode(chatToJson);
			activity.createChatMessage(seq, 2, 1, message,
					activity.settings.getUserId(), activity.settings.getUserToken(), 1, chatToJson, "", "", "", activity.chatType);
		}
	}
}
