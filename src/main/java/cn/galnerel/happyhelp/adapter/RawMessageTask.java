/*
 * Background job that sends a message whose text is converted with StringUtil.toBytes;
 * ChatMessageHandler resends through it via sendRawMessage. Unlike the text and file tasks, it
 * records no sending status first. Only the final 0 for a null response, or 1 otherwise, is
 * stored.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.service.ConnectionService;

import com.fct.android.util.StringUtil;

class RawMessageTask implements Runnable {

	final CommonRoomChatAdapter adapter;
	private final ChatMessage message;

	RawMessageTask(CommonRoomChatAdapter adapter, ChatMessage chatMessage) {
		this.adapter = adapter;
		this.message = chatMessage;
	}
	
	@Override
	public void run() {
		ChatRequest request = new ChatRequest("16,2");
		// The room id must be numeric, or parseInt throws before the request is sent.
		request.setRoomId(Integer.parseInt(message.getRoomID()));
		request.setMsgType(message.getMsgType());
		request.setLatitude(message.getLatitude());
		request.setLongitude(message.getLongitude());
		request.setReceiverId(message.getReceiverID());
		request.setFlags(0);
		request.setContent(StringUtil.toBytes(message.getMsgContent()));
		request.setAffiliate(message.getAffiliate());
		request.setSeq(message.getSeq());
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
