/*
 * Sends a text message from a pool thread. It builds a chat packet holding the content's UTF-8
 * bytes and marks the message in progress with status 2. It then records 0 if sendQuery returns
 * null or 1 on a reply, each change going through updateMessageStatus.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.protocol.ChatPacket;
import cn.galnerel.happyhelp.service.ConnectionService;

import java.nio.charset.Charset;

class TextSendTask2 implements Runnable {
	final ChatAdapter2 adapter;
	private final ChatPMMessage message;

	TextSendTask2(ChatAdapter2 adapter,
			ChatPMMessage message) {
		this.adapter = adapter;
		this.message = message;
	}
	@Override
	public void run() {
		ChatPacket chatPacket = new ChatPacket("26,1");
		chatPacket.setReceiverId(message.getReceiverID());
		chatPacket.setFlag(0);
		chatPacket.setContent(message.getMsgContent().getBytes(Charset.forName("UTF-8")));
		chatPacket.setSeq(message.getSeq());
		chatPacket.setAffiliate(message.getAffiliate());
		adapter.updateMessageStatus(message, 2);
		if (ConnectionService.sendQuery(chatPacket) == null) {
			adapter.updateMessageStatus(message, 0);
		} else {
			adapter.updateMessageStatus(message, 1);
		}
	}
}
