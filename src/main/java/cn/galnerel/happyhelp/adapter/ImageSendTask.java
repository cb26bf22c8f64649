/*
 * Runnable that sends an image chat message over the socket connection and records its send status
 * on the adapter. It builds a "36,1" request from the message's group ID, UTF-8 content, sequence
 * number and affiliate extra. It marks the message 2 before sending, then 0 if the send returns
 * null and 1 otherwise.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.protocol.SocketRequest;

import java.nio.charset.Charset;

class ImageSendTask implements Runnable {
    final ChatGroupAdapter adapter;
    private final ChatGroupMessage message;

    ImageSendTask(ChatGroupAdapter chatGroupAdapter, ChatGroupMessage message2) {
        adapter = chatGroupAdapter;
        message = message2;
    }

    @Override
    public void run() {
        SocketRequest request = new SocketRequest("36,1");
        // The group ID is stored as a string and must parse as an int. Otherwise a
        // NumberFormatException ends the run before any status is recorded.
        request.setGroupId(Integer.parseInt(message.getGroupID()));
        request.setVersion(0);
        request.setContent(message.getMsgContent().getBytes(Charset.forName("UTF-8")));
        request.setSeq(message.getSeq());
        request.setExtra(message.getAffiliate());
        adapter.recordSendStatus(message, 2);
        Object data = ConnectionService.sendCommand(request);
        if (null == data) {
            adapter.recordSendStatus(message, 0);
        } else {
            adapter.recordSendStatus(message, 1);
        }
    }
}
