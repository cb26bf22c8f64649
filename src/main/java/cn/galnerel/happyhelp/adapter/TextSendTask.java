/*
 * Runnable that sends a text chat message over the socket connection as a "36,2" request, built
 * from the message's group ID, content bytes, sequence number and affiliate extra. It records
 * status 0 on the adapter when the send returns null and 1 otherwise. Unlike the image task, it
 * records no status before sending.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.protocol.SocketRequest;

import com.fct.android.util.StringUtil;

class TextSendTask implements Runnable {
    final ChatGroupAdapter adapter;
    private final ChatGroupMessage message;

    TextSendTask(ChatGroupAdapter chatGroupAdapter, ChatGroupMessage message2) {
        adapter = chatGroupAdapter;
        message = message2;
    }

    @Override
    public void run() {
        SocketRequest request = new SocketRequest("36,2");
        // The group ID must parse as an int. Otherwise a NumberFormatException ends the run with
        // no status recorded.
        request.setGroupId(Integer.parseInt(message.getGroupID()));// 群组id
        request.setVersion(0);// 版本
        request.setContent(StringUtil.toBytes((message
                .getMsgContent())));// 发送内容
        request.setSeq(message.getSeq());// SEQ
        request.setExtra(message.getAffiliate());// 扩展字段
        Object data = ConnectionService.sendCommand(request);
        if (null == data) {
            adapter.recordSendStatus(message, 0);
        } else {
            adapter.recordSendStatus(message, 1);
        }
    }
}
