package cn.galnerel.happyhelp.service;

import cn.galnerel.happyhelp.bean.ChatMessage;

/**
 * Sends the chat message through the service when the task is run.
 */
class ChatMessageRunnable implements Runnable {
    private final ChatMessage chatMessage;
    final ConnectionService service;

    ChatMessageRunnable(ConnectionService service, ChatMessage chatMessage) {
        this.service = service;
        this.chatMessage = chatMessage;
    }

    public void run() {
        this.service.copyChatMessage(this.chatMessage);
    }
}
