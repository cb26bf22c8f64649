package cn.galnerel.happyhelp.protocol;

import cn.galnerel.happyhelp.chat.protocol.PacketResponse;

/**
 * Receive-only: the server's "26,x" reply to a private chat request, with the ack body of PacketResponse.
 */
public class ChatMessage extends PacketResponse {
}
