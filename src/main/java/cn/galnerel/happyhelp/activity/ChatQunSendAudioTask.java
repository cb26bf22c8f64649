/*
 * Runnable that sends a voice message to the group. It builds a "36,3" socket request with the
 * group id, duration and audio file bytes, attaches the sender's profile as JSON extra data, and
 * mirrors the send state in the local message list.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.protocol.SocketRequest;
import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.util.MediaCache;

import com.google.gson.Gson;

/**
 * 发送语音消息
 */
class ChatQunSendAudioTask implements Runnable {
	/**
	 * Holds the duration as text; it is parsed for the request and passed unchanged to
	 * createMessage.
	 */
	private final String type;
	private final String filePath;
	final ChatQunActivity activity;

	ChatQunSendAudioTask(ChatQunActivity activity, String type, String filePath) {
		this.activity = activity;
		this.type = type;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		SocketRequest request = new SocketRequest("36,3");
		request.setGroupId(Integer.parseInt(activity.groupId));
		// Durations below 1 are sent as 1, so "0" becomes 1. A non-numeric value throws
		// NumberFormatException before anything is shown.
		if (Integer.parseInt(type) < 1) {
			request.setDuration(1);
		} else {
			request.setDuration(Integer.parseInt(type));
		}
		request.setBody(MediaCache.readFileBytes(filePath));

		ChatStrToJsonBean otherJs2 = new ChatStrToJsonBean();
		// Room owner and room type are sent as empty strings; the remaining profile fields come
		// from the stored settings.
		otherJs2.setIsRoomOwner("");
		otherJs2.setNickName(activity.settings.getNickName());
		otherJs2.setRoomType("");
		otherJs2.setAvatarHeadImg(activity.settings.getAvatarHeadImg());
		otherJs2.setAvatarCircle(activity.settings.getAvatarCircle());
		otherJs2.setUserLevel(activity.settings.getUserLevel() + "");
		otherJs2.setUserSLevel(activity.settings.getUserSLevel() + "");
		otherJs2.setGroupName(activity.groupName);
		Gson gson = new Gson();
		String roomNotice = gson.toJson(otherJs2);
		request.setExtra(roomNotice);

		int sequence = SequenceGenerator.next();
		request.setSequence(sequence);

		// The message is first recorded with state 2 before sending. It is then recreated under
		// the same sequence with state 0 when sendCommand returns null, or state 1 otherwise.
		activity.createMessage(sequence, 2, 3, filePath, 2, "", roomNotice, "",
				type);

		Object response = ConnectionService.sendCommand(request);
		if (response == null) {
			activity.chatAdapter.setGroupId(activity.groupId);
			activity.createMessage(sequence, 2, 3, filePath, 0, "", roomNotice,
					"", type);
		} else {
			activity.createMessage(sequence, 2, 3, filePath, 1, "", roomNotice,
					"", type);
		}
	}
}
