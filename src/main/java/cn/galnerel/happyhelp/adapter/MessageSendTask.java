/*
 * Builds a chat request with command "16,1" from one ChatMessage, with the content as UTF-8 bytes,
 * and sends it. It reports state to the adapter in order: 2 before sending, then 0 on a null reply
 * or 1 otherwise.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.service.ConnectionService;

import java.nio.charset.Charset;

class MessageSendTask implements Runnable {
	private final ChatMessage message;
	final MajorRoomChatAdapter adapter;

	MessageSendTask(MajorRoomChatAdapter adapter, ChatMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void run() {
		// The room ID must parse as an int, or run throws NumberFormatException before any state
		// update.
		ChatRequest request = new ChatRequest("16,1");
		// 设置房间号码
		request.setRoomId(Integer.parseInt(message.getRoomID()));
		request.setMsgType(message.getMsgType());
		request.setLatitude(message.getLatitude());
		request.setLongitude(message.getLongitude());
		request.setReceiverId(message.getReceiverID());// 发送给谁
		request.setFlag(0);
		// Naming UTF-8 keeps the bytes independent of the device's default charset. A null message
		// content would throw at getBytes.
		Charset charset = Charset.forName("UTF-8");
		request.setContent(message.getMsgContent().getBytes(charset));
		request.setSeq(message.getSeq());
		request.setAffiliate(message.getAffiliate());

		// 发送前将状态置为 2
		adapter.updateSendState(message, 2);
		// 根据发送结果更新状态
		if (ConnectionService.sendRequest(request) == null) {
			adapter.updateSendState(message, 0);
		} else {
			adapter.updateSendState(message, 1);
		}
	}
}
