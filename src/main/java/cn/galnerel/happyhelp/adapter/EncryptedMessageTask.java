/*
 * Background job that sends a chat message whose body is the bytes of the file named by
 * msgContent. It fills a ChatRequest from the message, reads the file and marks the message as
 * sending. It then waits for ConnectionService.sendRequest and records status 0 for a null
 * response, or 1 otherwise.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.util.MediaCache;

class EncryptedMessageTask implements Runnable {

	final CommonRoomChatAdapter adapter;
	private final ChatMessage message;

	EncryptedMessageTask(CommonRoomChatAdapter adapter, ChatMessage chatMessage) {
		this.adapter = adapter;
		this.message = chatMessage;
	}
	
	@Override
	public void run() {
		ChatRequest request = new ChatRequest("16,3");
		// A non-numeric room id throws NumberFormatException on the pool thread before anything is
		// sent or marked as sending.
		request.setRoomId(Integer.parseInt(message.getRoomID()));
		request.setMsgType(message.getMsgType());
		request.setLatitude(message.getLatitude());
		request.setLongitude(message.getLongitude());
		request.setReceiverId(message.getReceiverID());
		request.setFlags(0);
		// 读取文件内容
		request.setContent(MediaCache.readFileBytes(message.getMsgContent()));
		request.setAffiliate(message.getAffiliate());
		request.setSeq(message.getSeq());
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
