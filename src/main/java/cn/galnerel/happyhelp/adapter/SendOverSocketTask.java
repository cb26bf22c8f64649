/*
 * Sends one group message over the socket. It builds a SocketRequest from the group id, sequence,
 * affiliate and the bytes of the file named by msgContent, then records status 2 before sending
 * and 0 or 1 after.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.bean.ChatGroupMessage;
import cn.galnerel.happyhelp.protocol.SocketRequest;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.util.MediaCache;

class SendOverSocketTask implements Runnable {
    final ChatGroupAdapter adapter;
    private final ChatGroupMessage message;

    SendOverSocketTask(ChatGroupAdapter in_adapter, ChatGroupMessage in_message){
        adapter = in_adapter;
        message = in_message;
    }

    @Override
    public void run() {
        SocketRequest command = new SocketRequest("36,3");
        // 设置群信息
        command.setGroupId(Integer.parseInt(message.getGroupID()));
        command.setMode(0);
        command.setBody(MediaCache.readFileBytes(message.getMsgContent()));
        command.setSeq(message.getSeq());
        command.setAffiliate(message.getAffiliate());

        adapter.recordSendStatus(message, 2);
        // A null reply from sendCommand counts as failure.
        if (ConnectionService.sendCommand(command) == null) {
            adapter.recordSendStatus(message, 0);
        } else {
            adapter.recordSendStatus(message, 1);
        }
    }
}
