/*
 * Background job that sends a text message as UTF-8 bytes. It copies room, type, coordinates,
 * receiver, affiliate and seq into a ChatRequest. Before sending it stores status 2, which getView
 * shows as a spinner. It then stores 0 when sendRequest returns null, or 1 otherwise.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.service.ConnectionService;

import java.nio.charset.Charset;

class TextMessageTask implements Runnable {

	final CommonRoomChatAdapter adapter;
	private final ChatMessage message;

	TextMessageTask(CommonRoomChatAdapter adapter, ChatMessage chatMessage) {
		this.adapter = adapter;
		this.message = chatMessage;
	}

	@Override
	public void run() {
		ChatRequest request = new ChatRequest("16,1");
		request.setRoomId(Integer.parseInt(message.getRoomID()));
		request.setMsgType(message.getMsgType());
		request.setLatitude(message.getLatitude());
		request.setLongitude(message.getLongitude());
		request.setReceiverId(message.getReceiverID());
		request.setFlags(0);
		// getMsgContent must be non-null here; the UTF-8 encoding keeps non-ASCII text, such as
		// Chinese, intact.
		request.setContent(message.getMsgContent().getBytes(
				Charset.forName("UTF-8")));
		request.setAffiliate(message.getAffiliate());
		request.setSeq(message.getSeq());
		// 保存到数据库
		adapter.updateSendStatus(message, 2);

		Object response = ConnectionService.sendRequest(request);
		if (response == null) {
			// 修改发送状态
			adapter.updateSendStatus(message, 0);
		}else{
			// 修改发送状态
			adapter.updateSendStatus(message, 1);
		}
	}
}
