package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.ChatStrToJsonBean;
import cn.galnerel.happyhelp.net.SequenceGenerator;
import cn.galnerel.happyhelp.protocol.ChatPacket;
import cn.galnerel.happyhelp.service.ConnectionService;

import com.google.gson.Gson;

import java.nio.charset.Charset;

/**
 * Sends a text message to the chat peer as a "26,1" packet and records its send status through
 * buildMessage.
 */
class ChatMessageSender implements Runnable {
	final ChatActivity activity;
	private final String text;

	ChatMessageSender(ChatActivity chatActivity, String text) {
		activity = chatActivity;
		this.text = text;
	}

	@Override
	public void run() {
		ChatPacket msg = new ChatPacket("26,1");
		msg.setReceiver(activity.peerAccount);
		msg.setFlag(0);
		msg.setContent(text.getBytes(Charset.forName("UTF-8")));
		ChatStrToJsonBean json = new ChatStrToJsonBean();
		json.setIsRoomOwner("");
		json.setNickName(activity.settings.getNickName());
		json.setRoomType("");
		json.setLagerUrl("");
		json.setAvatarHeadImg(activity.settings.getAvatarHeadImg());
		json.setAvatarCircle(activity.settings.getAvatarCircle());
		json.setUserLevel((new StringBuilder()).append(activity.settings.getUserLevel()).toString());
		json.setUserSLevel((new StringBuilder()).append(activity.settings.getUserSLevel()).toString());
		String j = (new Gson()).toJson(json);
		msg.setExtra(j);
		int sequence = SequenceGenerator.nextSequence();
		msg.setSequence(sequence);
		activity.buildMessage(sequence, 2, 1, text, 2, "", j, "", "");
		if (ConnectionService.sendQuery(msg) == null) {
			activity.chatAdapter.setUserName(j);
			activity.buildMessage(sequence, 2, 1, text, 0, "", j, "", "");
		} else {
			activity.buildMessage(sequence, 2, 1, text, 1, "", j, "", "");
		}
	}
}
