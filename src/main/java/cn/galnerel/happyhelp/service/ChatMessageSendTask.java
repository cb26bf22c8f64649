package cn.galnerel.happyhelp.service;

import cn.galnerel.happyhelp.protocol.SimpleRequestMessage;
import cn.galnerel.happyhelp.protocol.UserInfoMessage;

/**
 * Builds a request from the user info message: its header as type, city as content, and the same
 * sequence. It then sends that request as a notice.
 */
class ChatMessageSendTask implements Runnable {
    private final UserInfoMessage source;
    final ConnectionService service;

    ChatMessageSendTask(ConnectionService service, UserInfoMessage source) {
        this.service = service;
        this.source = source;
    }

    public void run() {
        SimpleRequestMessage msg = new SimpleRequestMessage("100,1");
        msg.setType(this.source.getCode());
        msg.setContent(this.source.getCity());
        msg.setSequence(this.source.getSequence());
        ConnectionService.sendNoticeM(msg);
    }
}
