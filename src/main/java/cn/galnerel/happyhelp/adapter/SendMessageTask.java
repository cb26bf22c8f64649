/*
 * Sends a message over the connection service on a pool thread. It builds a ChatRequest from the
 * message, with the file at msgContent read as bytes for the content. It marks the message as
 * sending (2), then as failed (0) if sendRequest returns null or as sent (1) otherwise.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.util.MediaCache;

/**
 * Handles the sending of messages.
 *
 */
class SendMessageTask implements Runnable {
    final MajorRoomChatAdapter adapter;
    private final ChatMessage message;

    SendMessageTask(MajorRoomChatAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void run() {
        ChatRequest chatRequest = new ChatRequest("16,3");
        // The room id is parsed as an int, so a null or non-numeric id throws here, before any
        // send state is recorded.
        chatRequest.setRoomId(Integer.parseInt(message.getRoomID()));
        chatRequest.setMsgType(message.getMsgType());
        chatRequest.setLatitude(message.getLatitude());
        chatRequest.setLongitude(message.getLongitude());
        chatRequest.setReceiverId(message.getReceiverID());
        chatRequest.setFlag(0);
        chatRequest.setContent(MediaCache.readFileBytes(message.getMsgContent()));
        chatRequest.setSeq(message.getSeq());
        chatRequest.setAffiliate(message.getAffiliate());
        // State 2 is recorded before the blocking send, so the row can show its progress bar while
        // the send runs.
        adapter.updateSendState(message, 2);
        if (ConnectionService.sendRequest(chatRequest) == null) {
            adapter.updateSendState(message, 0);
        } else {
            adapter.updateSendState(message, 1);
        }
    }
}
