/*
 * Sends an already uploaded image to the receiver through ConnectionService and records the
 * result: status 0 when sendQuery returns null, 1 otherwise. The packet content is the bytes of
 * the message content, which ImageUploadCallback2 has replaced with the upload's local cut path.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.ChatPMMessage;
import cn.galnerel.happyhelp.protocol.ChatPacket;
import cn.galnerel.happyhelp.service.ConnectionService;

import com.fct.android.util.StringUtil;

class ImageSendTask2 implements Runnable {
	final ChatAdapter2 adapter;
	private final ChatPMMessage message;

	ImageSendTask2( ChatAdapter2 adapter,
			ChatPMMessage message) {
		this.adapter = adapter;
		this.message = message;
	}
	@Override
	public void run() {
		ChatPacket chatPacket = new ChatPacket("26,2");
		chatPacket.setReceiverId(message.getReceiverID());
		chatPacket.setFlag(0);
		chatPacket.setContent(StringUtil.toBytes(message.getMsgContent()));
		chatPacket.setSeq(message.getSeq());
		chatPacket.setAffiliate(message.getAffiliate());
		if (ConnectionService.sendQuery(chatPacket) == null) {
			adapter.updateMessageStatus(message, 0);
		} else {
			adapter.updateMessageStatus(message, 1);
		}
	}
}
