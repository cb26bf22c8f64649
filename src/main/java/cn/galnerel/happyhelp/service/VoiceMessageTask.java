package cn.galnerel.happyhelp.service;

import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.protocol.UserInfoMessage;
import cn.galnerel.happyhelp.util.MediaCache;

/**
 * Saves the audio from the source's avatar value and sends it as a type 3 chat message.
 */
class VoiceMessageTask implements Runnable {
    private final ChatMessage chatMessage;
    private final UserInfoMessage source;
    final ConnectionService service;

    VoiceMessageTask(ConnectionService service, UserInfoMessage source, ChatMessage chatMessage) {
        this.service = service;
        this.source = source;
        this.chatMessage = chatMessage;
    }

    public void run() {
        // The service's last content and preview are updated before sending, so they show this
        // voice message.
        this.service.lastContent = MediaCache.saveAudioFile(this.source.getAvatar());
        this.chatMessage.setMsgType(3);
        this.service.lastPreview = "语音";
        this.chatMessage.setMsgContent(this.service.lastContent);
        this.service.copyChatMessage(this.chatMessage);
    }
}
