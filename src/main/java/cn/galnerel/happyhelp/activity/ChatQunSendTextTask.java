/*
 * Runnable that sends a text message to the group as a "36,1" socket request. The request carries
 * the message's UTF-8 bytes, the sender's profile JSON and a fresh sequence number, and the local
 * message list is updated before and after the send.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.protocol.SocketRequest;
import cn.galnerel.happyhelp.net.SequenceGenerator;

import com.google.gson.Gson;

import java.nio.charset.Charset;

/**
 * 发送文本消息
 */
class ChatQunSendTextTask implements Runnable {
	private final String message;
	final ChatQunActivity activity;

	ChatQunSendTextTask(ChatQunActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		SocketRequest request = new SocketRequest("36,1");
		// groupId must parse as an integer, or the task throws before any message is shown.
		request.setGroupId(Integer.parseInt(activity.groupId));
		// Text messages always carry a duration of 0.
		request.setDuration(0);
		request.setBody(message.getBytes(Charset.forName("UTF-8")));

		ChatStrToJsonBean otherJs2 = new ChatStrToJsonBean();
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

		// The message is recorded with state 2 before sending. The same sequence is reused
		// afterwards with state 0 on a null response, or state 1 otherwise.
		activity.createMessage(sequence, 2, 1, message, 2, "", roomNotice, "",
				"");

		Object response = ConnectionService.sendCommand(request);
		if (response == null) {
			activity.chatAdapter.setGroupId(activity.groupId);
			activity.createMessage(sequence, 2, 1, message, 0, "", roomNotice,
					"", "");
		} else {
			activity.createMessage(sequence, 2, 1, message, 1, "", roomNotice,
					"", "");
		}
	}
}
