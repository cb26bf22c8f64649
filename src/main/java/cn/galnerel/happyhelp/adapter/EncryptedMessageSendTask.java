/*
 * Builds a chat request with command "16,2" from one ChatMessage, passes the content through
 * StringUtil.encode, sends it and reports the result to the adapter. All of this runs inside run,
 * so the caller chooses which thread blocks on the send.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.service.ConnectionService;

import com.fct.android.util.StringUtil;

class EncryptedMessageSendTask implements Runnable {
	private final ChatMessage message;
	final MajorRoomChatAdapter adapter;

	EncryptedMessageSendTask(MajorRoomChatAdapter adapter, ChatMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void run() {
		// The room ID string must parse as an int, or run throws NumberFormatException before
		// anything is sent or any state is set.
		ChatRequest request = new ChatRequest("16,2");
		// 设置房间号码
		request.setRoomId(Integer.parseInt(message.getRoomID()));
		request.setMsgType(message.getMsgType());
		request.setLatitude(message.getLatitude());
		request.setLongitude(message.getLongitude());
		request.setReceiverId(message.getReceiverID());// 发送给谁
		request.setFlag(0);
		request.setContent(StringUtil.encode(message.getMsgContent()));// 消息内容
		request.setSeq(message.getSeq());
		request.setAffiliate(message.getAffiliate());

		// 根据发送结果更新状态
		if (ConnectionService.sendRequest(request) == null) {
			// A null reply from sendRequest marks the message 0, and any other reply marks it 1.
			// Unlike MessageSendTask, this task sets no state 2 before sending.
			adapter.updateSendState(message, 0);
		} else {
			adapter.updateSendState(message, 1);
		}
	}
}
